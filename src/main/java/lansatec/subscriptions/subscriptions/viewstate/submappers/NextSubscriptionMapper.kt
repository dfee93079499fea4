/*
 * Builds the view state for the next queued subscription. Its subtitle is filled with the
 * subscription's subtitle and the start date, which DateMapper splits into day and month. It also
 * shows a counter of further subscriptions.
 */
package lansatec.subscriptions.subscriptions.viewstate.submappers

import lansatec.subscriptions.subscriptions.viewstate.substates.NextSubscriptionViewState
import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.coupons.Subscription
import kotlin.jvm.functions.Function2

class NextSubscriptionMapper(
    private val context: Context,
    private val dateMapper: DateMapper
) : Function2<Subscription?, Int?, NextSubscriptionViewState?> {

    override fun invoke(subscription: Subscription?, countOfSubscriptions: Int?): NextSubscriptionViewState? {
        // Returns null when the subscription or its nested details are missing.
        val data = subscription?.data?.subscription ?: return null
        return NextSubscriptionViewState(
            id = subscription.uniqueIdentifier,
            image = data.imageLogoMobile,
            title = context.getString(R.string.subscription_details_title_next),
            subtitle = context.getString(
                R.string.subscription_next_subtitle,
                data.subtitle,
                *dateMapper(data.startDate, false).toList().toTypedArray()
            ),
            counter = if (countOfSubscriptions == null || countOfSubscriptions < 2) {
                ""
            } else {
                // Counts the subscriptions beyond this one: 3 subscriptions show "2", while null,
                // 0 or 1 give an empty counter.
                context.getString(R.string.next_subscription_counter, (countOfSubscriptions - 1).toString())
            }
        )
    }
}
