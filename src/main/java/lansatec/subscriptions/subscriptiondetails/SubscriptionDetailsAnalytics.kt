package lansatec.subscriptions.subscriptiondetails

import com.torletor.platform.entity.coupons.Subscription

/**
 * Events reported from the subscription details screen. The three button presses carry the
 * subscription status, contentGuid and source.
 */
interface SubscriptionDetailsAnalytics {

    fun viewSubscription(
        status: Subscription.Data.Subscription.Status,
        contentGuid: String,
        source: String,
        subsType: String,
        hasCouponSubscriptions: Boolean
    )

    fun purchaseSubscriptionPressed(
        status: Subscription.Data.Subscription.Status,
        contentGuid: String,
        source: String
    )

    fun addSubscriptionClose()

    fun prolongateSubscriptionPressed(
        status: Subscription.Data.Subscription.Status,
        contentGuid: String,
        source: String
    )

    fun faqPressed()

    fun manageSubscriptionPressed(
        status: Subscription.Data.Subscription.Status,
        contentGuid: String,
        source: String
    )
}
