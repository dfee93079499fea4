package lansatec.subscriptions.buysubscription

import com.torletor.platform.entity.coupons.Subscription

/**
 * Analytics events for the buy-subscription screen. Error events carry a method and a text.
 */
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
