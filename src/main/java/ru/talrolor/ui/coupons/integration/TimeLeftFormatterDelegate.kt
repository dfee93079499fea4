/*
 * Formats remaining milliseconds as a countdown string from string resource patterns: seconds
 * alone under a minute, minutes and seconds under an hour, otherwise hours, minutes and seconds.
 */
package ru.talrolor.ui.coupons.integration

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.repository.TimeLeftFormatter

private const val SECONDS_IN_MILLISECONDS = 1000L
private const val MINUTES_IN_MILLISECONDS = 60000L
private const val HOURS_IN_MILLISECONDS = 3600000L

class TimeLeftFormatterDelegate(private val context: Context) : TimeLeftFormatter {

    override fun formatToNextTrySmsTimer(timeLeftInMillis: Long): String {
        val hours = timeLeftInMillis / HOURS_IN_MILLISECONDS
        // E.g. 3,725,000 ms gives hours 1, minutes (3,725,000 - 3,600,000) / 60,000 = 2 and
        // seconds 5,000 / 1,000 = 5, formatted with hh_mm_ss_format.
        val seconds = (timeLeftInMillis - timeLeftInMillis / MINUTES_IN_MILLISECONDS * MINUTES_IN_MILLISECONDS) / SECONDS_IN_MILLISECONDS
        val minutes = (timeLeftInMillis - hours * HOURS_IN_MILLISECONDS) / MINUTES_IN_MILLISECONDS
        return when {

            // Under a minute only whole seconds show, e.g. 45,500 ms gives "45" followed by the
            // seconds string.
            timeLeftInMillis < MINUTES_IN_MILLISECONDS -> "${timeLeftInMillis / SECONDS_IN_MILLISECONDS}${context.getString(R.string.seconds)}"

            // A null Locale makes String.format apply no localization to the numbers.
            timeLeftInMillis < HOURS_IN_MILLISECONDS -> String.format(null, context.getString(R.string.mm_ss_format), minutes, seconds)

            else -> String.format(null, context.getString(R.string.hh_mm_ss_format), hours, minutes, seconds)
        }
    }
}
