/*
 * Declares the analytics events of the subscription purchase screen: viewing and closing it,
 * pressing buy, purchase success or error, and the LentaPay info and change actions. Error events
 * carry a method and a text; how events are sent is left to the implementation.
 */
package lansatec.subscriptions.buysubscription

import com.torletor.platform.entity.coupons.Subscription

interface BuySubscriptionAnalytics {
    fun viewSubscriptionPurchase(
        status: Subscription.Data.Subscription.Status,
        subscriptionId: String,
        subscriptionTitle: String?,
        analyticsSource: String?
    )

    fun subscriptionPurchaseClose()

    fun purchaseSubscriptionPressed(
        status: Subscription.Data.Subscription.Status,
        subscriptionId: String,
        subscriptionTitle: String?,
        lentaPay: Boolean
    )

    fun aboutLentaPayPressed()

    fun purchaseSubscriptionSuccess()

    fun purchaseSubscriptionError(method: String, text: String)

    fun lentaPayChangePressed()

    fun lentaPayChangeError(method: String, text: String)

    fun lentaPayChangeSuccess()
}
