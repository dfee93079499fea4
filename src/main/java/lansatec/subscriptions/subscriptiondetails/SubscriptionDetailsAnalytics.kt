/*
 * Declares the analytics events the subscription details screen reports, one method per screen
 * view or user action. Each method returns nothing.
 */
package lansatec.subscriptions.subscriptiondetails

import com.torletor.platform.entity.coupons.Subscription

/**
 * Events reported from the subscription details screen. The three button presses carry the
 * subscription status, contentGuid and name.
 */
interface SubscriptionDetailsAnalytics {

    /**
     * This is the only event that also takes sourceId and the autoRenewal flag. As in the other
     * events, contentName may be null.
     */
    fun viewSubscription(
        statusId: Subscription.Data.Subscription.Status,
        sourceId: String,
        contentGuid: String,
        contentName: String?,
        autoRenewal: Boolean
    )

    fun purchaseSubscriptionPressed(
        statusId: Subscription.Data.Subscription.Status,
        contentGuid: String,
        contentName: String?
    )

    /**
     * This and faqPressed take no arguments, so they carry no subscription context.
     */
    fun addSubscriptionClose()

    fun prolongateSubscriptionPressed(
        statusId: Subscription.Data.Subscription.Status,
        contentGuid: String,
        contentName: String?
    )

    fun faqPressed()

    fun manageSubscriptionPressed(
        statusId: Subscription.Data.Subscription.Status,
        contentGuid: String,
        contentName: String?
    )
}
