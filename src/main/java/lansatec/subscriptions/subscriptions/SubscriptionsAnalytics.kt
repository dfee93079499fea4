/*
 * Contract for reporting analytics events from the subscriptions screen: screen views and closes,
 * subscription and button taps, transaction results and retries, FAQ taps, and user loyalty
 * properties. Callers pass a subscription status, promo id and promo title, often alongside the
 * event.
 */
package lansatec.subscriptions.subscriptions

import lansatec.subscriptions.subscriptions.viewstate.substates.ExtraParams
import com.lansatec.subscriptions.Type
import com.torletor.platform.entity.coupons.Subscription

interface SubscriptionsAnalytics {
  fun subscriptionsStatus(
    subscriptionStatus: Subscription.Data.Subscription.Status,
    isAutoRenewal: String?,
    isNextSub: String
  )
  fun subscriptionsClose()
  fun viewSubscriptions()
  fun subscriptionPressed(
    status: Subscription.Data.Subscription.Status,
    isSubscribed: Boolean,
    autopay: Boolean,
    promoId: String,
    promoTitle: String?
  )

  /**
   * The status is nullable here, unlike the other tap events.
   */
  fun manageSubscriptionPressed(status: Subscription.Data.Subscription.Status?, promoId: String, promoTitle: String)
  fun mySubscriptionsPressed(promoId: String?, promoTitle: String?)
  fun transactionPressed(
    status: ExtraParams.ButtonType,
    subscriptionStatus: Subscription.Data.Subscription.Status,
    promoId: String,
    promoTitle: String
  )

  fun transactionResultShown(type: Type)
  fun transactionRepeatPressed(type: Type)
  fun faqPressed()
  /**
   * Both flags are nullable, so implementations must accept unknown values.
   */
  fun setUserLoyaltyProperties(
    isUserLoyal: Boolean?,
    isLentaPayConnected: Boolean?
  )
}
