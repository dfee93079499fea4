package com.torletor.kmp.loyalty.bonushistory.mapper

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime

/**
 * Parses an ISO date-time string into its date. If that fails, parses the first
 * ten characters as a date, and returns null when that fails too.
 */
internal fun toLocalDate(value: String): LocalDate? {
    return try {
        LocalDateTime.parse(value).date
    } catch (e: IllegalArgumentException) {
        // Values with a zone suffix, or a bare date, fail the parse above; only the leading
        // yyyy-MM-dd part is tried here.
        runCatching { LocalDate.parse(value.take(10)) }.getOrNull()
    }
}
