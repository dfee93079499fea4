/*
 * Defines shared date-time formatters and two parsing helpers that use SimpleDateFormat with the
 * default locale. parseToDateObjectWithoutTimezone tries three patterns in turn through the error
 * callback and returns the current time when none succeeds.
 */
package com.torletor.platform.helpers

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Date
import java.util.Locale

val MSK_ZONE: ZoneId = ZoneId.of("Europe/Moscow")

val SERVER_MSK_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

val DD_MM_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM")

private val ISO_UTC_FORMATTER: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")

/**
 * When parsing, the optional sections are tried in this order at the current position.
 */
val UNIVERSAL_DATE_TIME_FORMATTER: DateTimeFormatter = DateTimeFormatterBuilder()
    .appendOptional(ISO_UTC_FORMATTER)
    .appendOptional(SERVER_MSK_FORMATTER)
    .appendOptional(DD_MM_FORMATTER)
    .toFormatter()

fun parseDateOrNull(
    dateString: String,
    pattern: String,
    onParseError: (ParseException) -> Date? = { null },
): Date? {
    return try {
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        formatter.parse(dateString)
    } catch (e: ParseException) {
        onParseError(e)
    } catch (ignored: Throwable) {
        null
    }
}

fun parseToDateObjectWithoutTimezone(s: String): Date {
    // Each callback runs only when the previous pattern throws ParseException; for example, a
    // string with seconds fails the first pattern at the colon and moves on to the second.
    return parseDateOrNull(s, "yyyy-MM-dd'T'HH:mm'Z'") {
        parseDateOrNull(s, "yyyy-MM-dd'T'HH:mm:ssZ") {
            parseDateOrNull(s, "yyyy-MM-dd HH:mm:ss")
        }
    } ?: Date()
}
