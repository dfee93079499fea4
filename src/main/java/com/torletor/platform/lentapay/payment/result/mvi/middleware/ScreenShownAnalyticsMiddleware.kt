/*
 * Listens to the payment result effect stream and, each time a ScreenShown effect arrives, logs
 * one analytics event chosen by the result type passed in at construction. Other effects are
 * filtered out. The logging runs as a side effect in onEach, before the flow goes through
 * emptyFlatMap. Only the success case attaches parameters to its event.
 */
package com.torletor.platform.lentapay.payment.result.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultState
import ru.talrolor.ui.lentapay.integration.ConfirmPaymentLambda3
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Typed as a function from effect and state flows to an effect flow, so it can be invoked directly
 * like a lambda.
 */
internal class ScreenShownAnalyticsMiddleware(
    private val analytics: LentaPayAnalytics,
    private val arguments: PaymentResultArguments
) : (Flow<PaymentResultEffect>, Flow<PaymentResultState>) -> Flow<PaymentResultEffect> {

    override fun invoke(
        effect: Flow<PaymentResultEffect>,
        state: Flow<PaymentResultState>
    ): Flow<PaymentResultEffect> =
        effect.filterIsInstance<PaymentResultEffect.ScreenShown>()
            .onEach {
                // The type comes from arguments fixed at construction, so every ScreenShown effect
                // logs the same event, once per emission.
                when (val type = arguments.type) {
                    PaymentResultArguments.Type.PaymentCancelled -> {
                        analytics.paymentResultAnalytics.analytics.logEvent("app_lentaPayStatus_canceled_show")
                    }
                    PaymentResultArguments.Type.PaymentRejected -> {
                        analytics.paymentResultAnalytics.analytics.logEvent("app_lentaPayStatus_rejected_show")
                    }
                    is PaymentResultArguments.Type.PaymentSuccess -> {
                        // Inside with, analytics resolves to paymentResultAnalytics.analytics
                        // rather than this class's property.
                        with(analytics.paymentResultAnalytics) {
                            // The success event adds the receipt item count and amount from the
                            // success type, plus tkAddress from the arguments, packed into one
                            // ConfirmPaymentLambda3 value.
                            analytics.logEvent(
                                "app_lentaPayStatus_paid_show",
                                ConfirmPaymentLambda3(type.numReceiptItems, arguments.tkAddress, type.amount)
                            )
                        }
                    }
                    PaymentResultArguments.Type.SubscriptionDisabled -> {
                        analytics.paymentResultAnalytics.analytics.logEvent("app_lentaPayStatus_disabled_show")
                    }
                    PaymentResultArguments.Type.Timeout -> {
                        analytics.paymentResultAnalytics.analytics.logEvent("app_lentaPayStatus_expired_show")
                    }
                }
            }
            .emptyFlatMap()
}
