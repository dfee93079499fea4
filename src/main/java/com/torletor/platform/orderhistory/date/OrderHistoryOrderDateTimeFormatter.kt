/*
 * Shared java.time formatters that render order dates and times in the default zone and locale,
 * plus a plain string join for delivery intervals.
 */
package com.torletor.platform.orderhistory.date

import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * The zone is read once, when this file's properties initialize, so DATE_FORMAT and TIME_FORMAT
 * keep it; TIME_FORMAT_SECONDS reads systemDefault on its own.
 */
private val zoneId: ZoneId = ZoneId.systemDefault()
/**
 * A two-digit day plus the full month name in the default locale.
 */
val DATE_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM", Locale.getDefault()).withZone(zoneId)
val TIME_FORMAT: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault()).withZone(zoneId)

/**
 * Converts the Date to an Instant and prints hours, minutes and seconds, e.g. 14:05:09. The
 * formatter is declared below, but top-level properties are set before this function can run.
 */
fun Date.formatTime(): String = TIME_FORMAT_SECONDS.format(this.toInstant())
val TIME_FORMAT_SECONDS: DateTimeFormatter = DateTimeFormatter
    .ofPattern("HH:mm:ss", Locale.getDefault())
    .withZone(ZoneId.systemDefault())

/**
 * Формартер для формирования строки с интервалом времени доставки заказа
 * например, 12 июня, 10:00 - 12:00
 */
fun formatInterval(date: String, startTime: String, endTime: String) =
    "$date, $startTime - $endTime"
