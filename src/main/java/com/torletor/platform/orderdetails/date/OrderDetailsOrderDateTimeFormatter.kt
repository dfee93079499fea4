/*
 * Holds the order-details time formatters, both using the device's default locale and time zone,
 * and formats a Date as a 24-hour time with seconds.
 */
package com.torletor.platform.orderdetails.date

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

private val DATE_FORMAT = DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault())
    .withZone(ZoneId.systemDefault())

val TIME_FORMAT_SECONDS = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.getDefault())
    .withZone(ZoneId.systemDefault())

/**
 * Converts the Date to an Instant because the formatter works on java.time types; the zone set
 * with withZone turns that Instant into local hours, minutes and seconds.
 */
internal fun formatTime(date: Date): String = TIME_FORMAT_SECONDS.format(date.toInstant())
