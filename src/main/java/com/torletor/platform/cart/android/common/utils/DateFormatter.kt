/*
 * Turns Dates into display text for pickup times and days, using fixed HH:mm and dd MMM patterns,
 * words from the Context's string resources, and caller-supplied lambdas for naming other days.
 * Words such as today come from comparing the date's Calendar.DAY_OF_YEAR with the current one, so
 * the year plays no part.
 */
package com.torletor.platform.cart.android.common.utils

import android.content.Context
import com.icemobile.lenta.prod.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateFormatter(internal val context: Context) {
    /**
     * Locale.getDefault() is read once when the instance is built, so a later locale change does
     * not affect these patterns.
     */
    private val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
    private val DATE_FORMAT = SimpleDateFormat("dd MMM", Locale.getDefault())
    internal val DAY_OF_YEAR_FORMAT = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    fun getTimeTitle(date1: Date, date2: Date): String {
        return "${TIME_FORMAT.format(date1)} - ${TIME_FORMAT.format(date2)}"
    }

    /**
     * Joins the store title, an optional comma, the part 1 text, the start, a comma, the part 2
     * text and the end. For example, semicolon=true with formatDate giving times yields "Store,
     * <part1> 10:00, <part2> 12:00". lowerCase applies only to the store title.
     */
    fun formatPickupIntervalTypeA(
        storeTitle: String?, start: Date, end: Date, lowerCase: Boolean, semicolon: Boolean, formatDate: (Date) -> String
    ): String {
        val storeTitlePrep = if (lowerCase) storeTitle?.lowercase() else storeTitle
        val newLine = if (semicolon) "," else ""
        val part1 = context.getString(R.string.lp_cart_cnc_type_1_pickup_interval_title_part_1)
        val startDateTitle = formatDate(start)
        val part2 = context.getString(R.string.lp_cart_cnc_type_1_pickup_interval_title_part_2)
        val endDateTitle = formatDate(end)
        return "${storeTitlePrep}$newLine $part1 $startDateTitle, $part2 $endDateTitle"
    }

    fun formatSingleTime(date: Date): String {
        return TIME_FORMAT.format(date)
    }

    /**
     * On today's day-of-year it returns an empty string when isMinDate is true, and otherwise the
     * lowercased lp_cart_today text. The next day-of-year gives the lowercased lp_cart_yesterday
     * text, and any other day goes to dayNameFormat.
     */
    fun getDayForTextAndButton(date: Date, isMinDate: Boolean, dayNameFormat: (Date) -> String): String {
        val todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val dateTime = Calendar.getInstance().apply {
            this.time = date
        }
        val dateDay = dateTime.get(Calendar.DAY_OF_YEAR)
        return when (dateDay) {
            todayDay -> if (isMinDate) "" else "${context.getString(R.string.lp_cart_today).lowercase()}"
            todayDay + 1 -> "${context.getString(R.string.lp_cart_yesterday).lowercase()}"
            else -> dayNameFormat(date)
        }
    }

    /**
     * Uses the same day matching as getDayForTextAndButton but has no empty case, and it
     * lowercases only when giveLowerCaseWord is set.
     */
    fun getDayTitle(date: Date, giveLowerCaseWord: Boolean=false, dayNameFormat: (Date) -> String): String {
        val todayDay = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val dateTime = Calendar.getInstance().apply {
            this.time = date
        }
        val dateDay = dateTime.get(Calendar.DAY_OF_YEAR)
        return when (dateDay) {
            todayDay -> context.getString(R.string.lp_cart_today).let {
                if (giveLowerCaseWord) it.lowercase() else it
            }
            todayDay + 1 -> context.getString(R.string.lp_cart_yesterday).let {
                if (giveLowerCaseWord) it.lowercase() else it
            }
            else -> dayNameFormat(date)
        }
    }

    /**
     * For example, with today on day 100, a date on day 101 gives true.
     */
    fun isTomorrow(date: Date): Boolean =
        Calendar.getInstance().apply { time = date }.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + 1

    fun getWeekDayName(date: Date): String {
        val calendar = Calendar.getInstance().apply { time = date }
        // Calendar counts Sunday as 1, so this reorders to the array's Monday-first layout, with
        // Monday at index 0 and Sunday at 6. The array needs at least seven entries.
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> context.resources.getStringArray(R.array.lp_cart_weekday)[0]
            Calendar.TUESDAY -> context.resources.getStringArray(R.array.lp_cart_weekday)[1]
            Calendar.WEDNESDAY -> context.resources.getStringArray(R.array.lp_cart_weekday)[2]
            Calendar.THURSDAY -> context.resources.getStringArray(R.array.lp_cart_weekday)[3]
            Calendar.FRIDAY -> context.resources.getStringArray(R.array.lp_cart_weekday)[4]
            Calendar.SATURDAY -> context.resources.getStringArray(R.array.lp_cart_weekday)[5]
            Calendar.SUNDAY -> context.resources.getStringArray(R.array.lp_cart_weekday)[6]
            else -> ""
        }
    }
}
