/*
 * Turns a date into a day heading for rating screens: a "today" or "yesterday" string resource,
 * else a day-and-month text.
 */
package com.torletor.platform.rate.api.data

import android.content.Context
import com.icemobile.lenta.prod.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Built once with the locale in effect at first use and shared by every DateFormatter.
 */
private val DATE_FORMAT = SimpleDateFormat("dd MMMM", Locale.getDefault())

internal class DateFormatter(private val context: Context) {

    fun getDayTitle(date: Date): String {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val dateToFormat = Calendar.getInstance().apply {
            timeInMillis = date.time
        }
        // Only the day of year is compared, not the year. If today is day 150, day 149 gives the
        // yesterday string and day 148 goes to DATE_FORMAT.
        val dateTitle = dateToFormat.get(Calendar.DAY_OF_YEAR).run {
            when (this) {
                today -> context.getString(R.string.lp_rate_today)
                today - 1 -> context.getString(R.string.lp_rate_yesterday)
                else -> DATE_FORMAT.format(date)
            }
        }
        return dateTitle
    }
}
