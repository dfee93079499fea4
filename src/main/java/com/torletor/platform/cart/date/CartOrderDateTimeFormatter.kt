/*
 * Holds shared date and time formatters in the default locale, two of them fixed to GMT, plus
 * helpers that join two times into a range and turn an hour count into text.
 */
package com.torletor.platform.cart.date

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private val gmtTimeZone = TimeZone.getTimeZone("GMT")

val DATE_FORMAT = SimpleDateFormat("dd MMMM", Locale.getDefault()).apply {
    timeZone = gmtTimeZone
}

val DATE_NEW_FORMAT = SimpleDateFormat("d MMMM", Locale.getDefault())

val DATE_SHORT_FORMAT = SimpleDateFormat("d MMM.", Locale.getDefault())

val DATE_AND_YEAR = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

val TIME_FORMAT_INTERVAL = SimpleDateFormat("HH:mm", Locale.getDefault())

private val hoursMinutesSecondsFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
private val hoursMinutesGmtFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
    timeZone = gmtTimeZone
}

/**
 * Both ends use the same formatter, so 09:00 and 11:00 with the default give "09:00 - 11:00".
 */
fun getTimeTitle(startDate: Date, endDate: Date, format: DateFormat = TIME_FORMAT_INTERVAL): String =
    "${format.format(startDate)} - ${format.format(endDate)}"

/**
 * Values below one keep their fraction, so 0.5 gives "0.5" and 0.0 gives "0". From one upward the
 * value is truncated, so 1.5 gives "1".
 */
fun formatHour(hourValue: Float): String {
    return when {
        hourValue < 1.0 -> hourValue.toString().removeSuffix(".0")
        else -> hourValue.toLong().toString()
    }
}
