package com.torletor.platform.cart.android

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Every format uses the Russian locale. Only the short date format is pinned to GMT; the others
 * use the device's default time zone.
 */
private val locale = Locale("ru")
private val gmtTimeZone = TimeZone.getTimeZone("GMT")

internal val DATE_FORMAT_LONG = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale)
internal val ORDER_CREATED_DATE_FORMAT_ISO = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale)
internal val DATE_FORMAT_SHORT = SimpleDateFormat("yyyy-MM-dd", locale).apply {
    timeZone = gmtTimeZone
}
internal val TIME_FORMAT_DEFAULT = SimpleDateFormat("HH:mm:ss", locale)

/**
 * Overwrites the hour, minute and second of the date with the ones parsed from an HH:mm:ss string,
 * in the default calendar, and leaves milliseconds unchanged. A null receiver returns null, and an
 * unparsable time throws.
 */
fun Date?.addTimeToDate(timeInfo: String): Date? {
    if (this == null) return this
    val corenTime =  TIME_FORMAT_DEFAULT.parse(timeInfo)
    val calendar = Calendar.getInstance().apply {
        time = this@addTimeToDate
    }
    calendar[Calendar.HOUR_OF_DAY] = corenTime.hours
    calendar[Calendar.MINUTE] = corenTime.minutes
    calendar[Calendar.SECOND] = corenTime.seconds

    return calendar.time
}

/**
 * Возвращает дату, если удалось распарсить предполагаемое WF формат
 * Иначе возвращает null
 */
fun String.parseOrderCreatedDate(): Date? {
    // Tries the format with 'T' first and falls back to the space-separated one. It returns null
    // only if both fail.
    return this.runCatching { ORDER_CREATED_DATE_FORMAT_ISO.parse(this) }.getOrNull() ?: this.runCatching {
        DATE_FORMAT_LONG.parse(this)
    }.getOrNull()
}

/**
 * Возвращает дату из UTC строки формата :
 * yyyy-MM-dd
 */
fun String.parseShortDate(): Date? {
    // Unlike parseOrderCreatedDate, a bad string throws instead of returning null.
    return DATE_FORMAT_SHORT.parse(this)
}
