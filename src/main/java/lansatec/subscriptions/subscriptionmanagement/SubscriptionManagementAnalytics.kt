/*
 * Declares the analytics events of the subscription management screen: viewing and closing it,
 * pressing cancel, payment methods or other subscriptions, and the result of a cancel.
 */
package lansatec.subscriptions.subscriptionmanagement

import com.torletor.platform.entity.coupons.Subscription

interface SubscriptionManagementAnalytics {

    fun subscriptionManageClose()

    /**
     * Takes the typed status rather than a nullable string; the fragment calls this on every
     * onResume.
     */
    fun viewSubscriptionManage(
        status: Subscription.Data.Subscription.Status,
        subscriptionGuid: String,
        subscriptionName: String?
    )

    fun subscriptionCancel(
        status: String?,
        subscriptionGuid: String,
        subscriptionName: String?
    )

    fun payMethodsPressed(
        status: String?,
        subscriptionGuid: String,
        subscriptionName: String?
    )

    fun otherSubscriptionsPressed(
        status: String?,
        subscriptionGuid: String,
        subscriptionName: String?
    )

    fun subscriptionCancelSuccess()

    fun subscriptionCancelError(
        subscriptionGuid: String,
        subscriptionName: String?
    )
}
