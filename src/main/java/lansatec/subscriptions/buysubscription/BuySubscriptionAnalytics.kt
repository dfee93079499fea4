package lansatec.subscriptions.buysubscription

import com.torletor.platform.entity.coupons.Subscription

/**
 * Analytics events for the buy-subscription screen. Error events carry a code and a message.
 */
interface BuySubscriptionAnalytics {
    fun viewSubscriptionPurchase(
        subscriptionStatus: Subscription.Data.Subscription.Status,
        contentGuid: String,
        analyticsSource: String,
        screenName: String
    )

    fun subscriptionPurchaseClose()

    /**
     * closeDetailsOnExit is sent along with the other arguments of this event.
     */
    fun purchaseSubscriptionPressed(
        subscriptionStatus: Subscription.Data.Subscription.Status,
        contentGuid: String,
        analyticsSource: String,
        closeDetailsOnExit: Boolean
    )

    fun aboutLentaPayPressed()

    fun purchaseSubscriptionSuccess()

    fun purchaseSubscriptionError(code: String, message: String)

    fun lentaPayChangePressed()

    fun lentaPayChangeError(code: String, message: String)

    fun lentaPayChangeSuccess()
}
