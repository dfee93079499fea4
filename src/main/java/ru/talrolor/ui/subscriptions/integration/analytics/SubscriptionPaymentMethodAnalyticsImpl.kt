/*
 * Sends payment-method events from the subscription management flow to CoreAnalytics, and every
 * event gets source "subscription_manage". The view and choose events both send the
 * start_payment_method key. The add-new event sends only the source.
 */
package ru.talrolor.ui.subscriptions.integration.analytics

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodAnalytics
import com.lansatec.subscriptions.PaymentMethodAnalyticsType
import com.lorsatro.core.CoreAnalytics

class SubscriptionPaymentMethodAnalyticsImpl(
    private val analytics: CoreAnalytics
) : SubscriptionPaymentMethodAnalytics {

    override fun paymentMethodView() {
        analytics.logEvent("payment_method_view") {
            putAll(
                mapOf(
                    "source" to "subscription_manage",
                    "start_payment_method" to ""
                )
            )
        }
    }

    override fun addNewPaymentTypePressed() {
        analytics.logEvent("add_new_payment_type_pressed") {
            put("source", "subscription_manage")
        }
    }

    override fun choosePaymentMethod(
        startState: PaymentMethodAnalyticsType?,
        endState: PaymentMethodAnalyticsType
    ) {
        // When startState is null, start_payment_method is sent as an empty string instead of
        // being left out of the map. The chosen method's analyticsValue goes in
        // current_payment_method.
        analytics.logEvent("choose_payment_method") {
            putAll(
                mapOf(
                    "source" to "subscription_manage",
                    "start_payment_method" to (startState?.analyticsValue ?: ""),
                    "current_payment_method" to endState.analyticsValue
                )
            )
        }
    }
}
