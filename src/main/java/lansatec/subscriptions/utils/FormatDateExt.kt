/*
 * Parses date strings by trying three patterns in turn, logging each failure, and falls back to
 * the current time when none of them match.
 */
package lansatec.subscriptions.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.logging.Level
import java.util.logging.Logger

private val logger = Logger.getLogger("FormatDateExt")

private fun formatDateTime(dateString: String, pattern: String): Date {
    // Uses the device's default locale and time zone, so the same text can give different instants
    // on different devices.
    return SimpleDateFormat(pattern, Locale.getDefault()).parse(dateString)
}

/**
 * A ParseException passes control to the callback, which lets callers chain another pattern; any
 * other throwable returns null and stops the chain.
 */
private fun formatOrNull(
    dateString: String,
    pattern: String,
    abortReasonWhenFailToParse: (ParseException) -> Date?
): Date? {
    return try {
        formatDateTime(dateString, pattern)
    } catch (e: ParseException) {
        logger.log(Level.WARNING, "Failed to parse date", e)
        abortReasonWhenFailToParse(e)
    } catch (e: Throwable) {
        logger.log(Level.WARNING, "Unexpected error while parsing date", e)
        null
    }
}

fun String.formatToDateObjectWithoutTimezone(): Date {
    return formatOrNull(this, "yyyy-MM-dd HH:mm:ss") {
        formatOrNull(this, "yyyy-MM-dd'T'HH:mm:ssZ") {
            formatOrNull(this, "yyyy-MM-dd'T'HH:mm:ss") {
                null
            }
        }
    } ?: Date()
}
