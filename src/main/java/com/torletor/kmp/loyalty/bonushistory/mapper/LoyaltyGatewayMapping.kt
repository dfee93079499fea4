package com.torletor.kmp.loyalty.bonushistory.mapper

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Parses an ISO date-time string into its date. If that fails, parses the first
 * ten characters as a date, and returns null when that fails too.
 */
internal fun String.toLocalDate(): LocalDate? {
    return try {
        LocalDateTime.parse(this).date
    } catch (e: IllegalArgumentException) {
        // Values with a zone suffix, or a bare date, fail the parse above; only the leading
        // yyyy-MM-dd part is tried here.
        runCatching { LocalDate.parse(take(10)) }.getOrNull()
    }
}
