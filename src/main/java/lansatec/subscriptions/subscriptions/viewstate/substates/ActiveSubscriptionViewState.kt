/*
 * Flat view state for one active subscription, carrying its status from the platform Subscription
 * entity, display texts, end date, benefit icon with a tint flag, and extra mapping parameters.
 */
package lansatec.subscriptions.subscriptions.viewstate.substates

import com.torletor.platform.entity.coupons.Subscription

data class ActiveSubscriptionViewState(
    val extraParamsForMapping: ExtraParams,
    val id: String,
    val status: Subscription.Data.Subscription.Status,
    val endDate: String,
    val image: String?,
    val title: String,
    val subtitle: String,
    val benefitIcon: Int,
    val benefitIconTintIsNeeded: Boolean,
    val benefitValue: String,
    val benefitHint: String,
    val expSubscriptionsPaymentService: Boolean
)
