/*
 * Turns an optional date string into a pair of day-of-month text and month name, using the current
 * moment for a null or empty string and optionally moving one day ahead.
 */
package lansatec.subscriptions.subscriptions.viewstate.submappers

import lansatec.subscriptions.utils.formatToDateObjectWithoutTimezone
import android.content.Context
import com.icemobile.lenta.prod.R
import java.util.Calendar
import kotlin.jvm.functions.Function2

class DateMapper(
    private val context: Context
) : Function2<String?, Boolean, Pair<String, String>> {

    // [shiftDay] флаг показывает надо ли сдвинуть день
    override fun invoke(date: String?, shiftDay: Boolean): Pair<String, String> {
        val calendar = Calendar.getInstance()
        if (!date.isNullOrEmpty()) {
            calendar.time = date.formatToDateObjectWithoutTimezone()
        }
        if (shiftDay) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        val day = calendar[Calendar.DAY_OF_MONTH].toString()
        // Calendar.MONTH counts from zero, so January reads array index 1 and December index 12.
        // An index outside the array gives an empty string.
        val month = context.resources.getStringArray(R.array.achievements_months_birth_cased).getOrNull(
            calendar[Calendar.MONTH] + 1
        ).orEmpty()
        return Pair(day, month)
    }
}
