/*
 * Turns order dates into display text. A day title becomes the context's localized "today" or
 * "tomorrow" string, or whatever a caller-supplied formatter returns. A single time is rendered
 * through the shared TIME_FORMAT.
 */
package com.torletor.platform.orderhistory.util

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderhistory.date.TIME_FORMAT
import java.util.Calendar
import java.util.Date

class DateFormatter(val context: Context) {

    /**
     * Only the DAY_OF_YEAR of now and of the date are compared. For example, if today is day 100,
     * a date on day 101 yields the tomorrow string and one on day 102 goes to otherwise.
     */
    fun getDayTitle(date: Date, otherwise: (Date) -> String) =
        with(Calendar.getInstance()) { get(Calendar.DAY_OF_YEAR) }.let { today ->
            Calendar.getInstance()
                .apply { time = date }
                .get(Calendar.DAY_OF_YEAR)
                .let { dayOfYear ->
                    when (dayOfYear) {
                        today -> context.getString(R.string.lp_orderhistory_today)
                        today + 1 -> context.getString(R.string.lp_orderhistory_tomorrow)
                        else -> otherwise(date)
                    }
                }
        }


    companion object {
        @JvmStatic
        fun formatSingleTime(date: Date): String = TIME_FORMAT.format(date.toInstant())
    }
}
