package lansatec.subscriptions.subscriptions

import lansatec.subscriptions.subscriptions.viewstate.substates.ExtraParams
import com.lansatec.subscriptions.Type
import com.torletor.platform.entity.coupons.Subscription

/**
 * Subscription analytics events; source and screen name where an action started.
 */
interface SubscriptionsAnalytics {
  fun subscriptionsStatus(status: Subscription.Data.Subscription.Status, source: String, screen: String)
  fun subscriptionsClose()
  fun viewSubscriptions()
  fun subscriptionPressed(
    status: Subscription.Data.Subscription.Status,
    isActive: Boolean,
    isCutOff: Boolean,
    source: String,
    screen: String
  )

  /**
   * Status is nullable here, unlike subscriptionsStatus, so this event can be sent without one.
   */
  fun manageSubscriptionPressed(status: Subscription.Data.Subscription.Status?, source: String, screen: String)
  fun mySubscriptionsPressed(source: String, screen: String)
  fun transactionPressed(
    buttonType: ExtraParams.ButtonType,
    status: Subscription.Data.Subscription.Status?,
    source: String,
    screen: String
  )

  fun transactionResultShown(type: Type)
  fun transactionRepeatPressed(type: Type)
  fun faqPressed()
  fun setUserLoyaltyProperties(
    isUserLoyal: Boolean?,
    isLentaPayConnected: Boolean?
  )
}
