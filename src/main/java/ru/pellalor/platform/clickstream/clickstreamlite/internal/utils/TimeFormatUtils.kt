/*
 * Produces the current local time as an ISO-8601-style timestamp string with milliseconds and a
 * colon-separated zone offset.
 */
package ru.pellalor.platform.clickstream.clickstreamlite.internal.utils

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal object TimeFormatUtils {
    /**
     * A fixed locale keeps the output independent of the device's default locale.
     */
    private val RU_LOCALE = Locale("RU")

    fun getCurrentFormatDate(): String {
        val currentTime: Date = getCurrentDate()
        // The Z pattern emits a four-character offset such as +0300 after the sign, so the last
        // two characters are the offset minutes that the insert below splits off.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", RU_LOCALE)
        val sb = StringBuilder(format.format(currentTime))
        // Turns the zone offset "+0300" into "+03:00"
        sb.insert(sb.length - 2, ":")

        return sb.toString()
    }

    private fun getCurrentDate(): Date {
        val calendar: Calendar = Calendar.getInstance()
        return calendar.time
    }
}
