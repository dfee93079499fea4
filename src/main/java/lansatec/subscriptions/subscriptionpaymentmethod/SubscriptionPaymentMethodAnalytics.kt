/*
 * Analytics callbacks for the payment method screen: a screen view, an add-new-payment-type press,
 * and a method choice that may have no start state.
 */
package lansatec.subscriptions.subscriptionpaymentmethod

import com.lansatec.subscriptions.PaymentMethodAnalyticsType

interface SubscriptionPaymentMethodAnalytics {
    fun paymentMethodView()
    fun addNewPaymentTypePressed()
    fun choosePaymentMethod(
        startState: PaymentMethodAnalyticsType?,
        endState: PaymentMethodAnalyticsType
    )
}
