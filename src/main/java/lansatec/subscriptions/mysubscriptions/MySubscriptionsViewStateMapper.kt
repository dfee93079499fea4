/*
 * Turns the subscriptions store state into the list shown on screen. Each entry in
 * actualSubscriptions becomes one item carrying its id, logo, subtitle as title, and a status
 * line. The status text is built from a date that getDateString splits into day, localized month
 * name and year. Those strings are read from resources through the held Context.
 */
package lansatec.subscriptions.mysubscriptions

import lansatec.subscriptions.mysubscriptions.mvi.MySubscriptionsStore
import lansatec.subscriptions.utils.formatToDateObjectWithoutTimezone
import android.content.Context
import com.icemobile.lenta.prod.R
import kotlinx.collections.immutable.toImmutableList
import java.util.Calendar

/**
 * Works as a plain function from store state to view state; the Context is used only to read
 * resource strings and arrays.
 */
public class MySubscriptionsViewStateMapper(private val context: Context): (MySubscriptionsStore.State) -> MySubscriptionsViewState {
    /**
     * Parses the date when one is given and otherwise keeps the current moment, so null or empty
     * input yields today's day, month and year. The month name is read from the string array at
     * Calendar.MONTH plus one, and an index past the array's end gives an empty month.
     */
    private fun getDateString(stringDate: String?): Triple<String, String, String> {
        val calendar = Calendar.getInstance()
        if (stringDate.orEmpty().isNotEmpty()) {
            calendar.time = stringDate.orEmpty().formatToDateObjectWithoutTimezone()
        }
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val monthResources = context
            .resources
            .getStringArray(R.array.achievements_months_birth_cased)
        val month = monthResources.getOrNull(calendar.get(Calendar.MONTH) + 1).orEmpty()
        val year = calendar.get(Calendar.YEAR).toString()
        return Triple(day, month, year)
    }

    override fun invoke(state: MySubscriptionsStore.State): MySubscriptionsViewState {
        val processedSubscriptions = state.actualSubscriptions.mapIndexed { index, subscription ->
            val item = subscription.data.subscription
            val id = subscription.id
            // The first item shows its end date, the others their start date.
            val status = when {
                // Entries with no subscription data still produce an item, with an empty status
                // line.
                item == null -> ""

                // For the first item, unavailability in store takes precedence over showing an end
                // date.
                index == 0 -> when (item.isNotAvailableInStore) {
                    true -> context.getString(lansatec.subscriptions.R.string.unavailable)
                    else -> {
                        val triple = getDateString(item.endDate)
                        context.getString(lansatec.subscriptions.R.string.subscription_active_until).format(
                            triple.first,
                            triple.second
                        )
                    }
                }

                else -> {
                    val triple = getDateString(item.startDate)
                    // The year is dropped for dates in the current year: a start in 2024 checked
                    // during 2024 uses the short day-and-month form, while 2021 checked during
                    // 2024 uses the form with the year.
                    if (triple.third == Calendar.getInstance().get(Calendar.YEAR).toString()) {
                        context.getString(
                            R.string.from_date_dd_MMM,
                            triple.first,
                            triple.second
                        )
                    } else {
                        context.getString(
                            R.string.from_date_dd_MMM_yyyy,
                            triple.first,
                            triple.second,
                            triple.third
                        )
                    }
                }
            }
            val name = item?.subtitle.orEmpty()
            val image = item?.imageLogoMobile?.getBestImageOrEmpty().orEmpty()
            // A missing subtitle or logo falls back to an empty string, so the output has exactly
            // one item per input entry, in the same order.
            MySubscriptionsViewState.MySubscriptionItem(
                uniqueIdentifier = id,
                image = image,
                title = name,
                subtitle = status
            )
        }

        return MySubscriptionsViewState(processedSubscriptions.toImmutableList())
    }
}
