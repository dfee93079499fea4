/*
 * Turns navigation effects from a payment-result dialog into analytics events and router commands.
 * As a function of the action and state flows, it keeps only PaymentResultEffect.Navigation values
 * from the actions and never reads the state flow. For each effect, it logs an event chosen by the
 * effect and by the result type held in the arguments, then issues navigation. All work happens in
 * onEach as side effects, before the flow passes through emptyFlatMap.
 */
package com.torletor.platform.lentapay.payment.result.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.PaymentStartScreen
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.analytics.LentaPayAnalytics
import com.torletor.platform.lentapay.payment.result.PaymentResultArguments
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect
import com.torletor.platform.lentapay.payment.types.LentaPayPaymentTypesArguments
import com.torletor.platform.lentapay.payment.types.PaymentTypeTab
import com.torletor.platform.navigation.CommandTransaction
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * Arguments are fixed for the instance's lifetime, so every effect it handles is matched against
 * the same result type.
 */
class NavigationMiddleware(
    private val router: Router,
    private val analytics: LentaPayAnalytics,
    private val arguments: PaymentResultArguments
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    override fun invoke(actions: Flow<Any>, state: Flow<Any>): Flow<Any> {
        return actions
            .filterIsInstance<PaymentResultEffect.Navigation>()
            .onEach { action ->
                when (action) {
                    PaymentResultEffect.Navigation.Close -> {
                        // For Close, only rejected, success and disabled results log an event;
                        // cancelled and timeout results close without logging.
                        when (arguments.type) {
                            PaymentResultArguments.Type.PaymentRejected -> {
                                analytics.paymentResultAnalytics.analytics
                                    .logEvent("app_lentaPayStatus_rejected_close")
                            }
                            is PaymentResultArguments.Type.PaymentSuccess -> {
                                analytics.paymentResultAnalytics.analytics
                                    .logEvent("app_lentaPayStatus_paid_close")
                            }
                            PaymentResultArguments.Type.SubscriptionDisabled -> {
                                analytics.paymentResultAnalytics.analytics
                                    .logEvent("app_lentaPayStatus_disabled_close")
                            }
                            PaymentResultArguments.Type.PaymentCancelled -> {}
                            PaymentResultArguments.Type.Timeout -> {}
                        }
                        // Runs after the type-specific logging for every result type, so the
                        // dialog is closed whether or not an event was sent.
                        router.navigate(LentaPayCommand.CloseResultDialog)
                    }
                    PaymentResultEffect.Navigation.PaymentTypes -> {
                        // Only rejected and disabled results log here; the else branch covers
                        // every other type, including success, with no event.
                        when (arguments.type) {
                            PaymentResultArguments.Type.PaymentRejected -> {
                                analytics.paymentResultAnalytics.analytics
                                    .logEvent("app_lentaPayStatus_rejected_PayMethods")
                            }
                            PaymentResultArguments.Type.SubscriptionDisabled -> {
                                analytics.paymentResultAnalytics.analytics
                                    .logEvent("app_lentaPayStatus_disabled_PayMethods")
                            }
                            else -> {}
                        }
                        // This local shadows the constructor's arguments for the rest of this
                        // branch. The payment types screen opens on the LentaPay tab, marked as
                        // started from the profile and reached from another screen, with the last
                        // two values left null.
                        val arguments = LentaPayPaymentTypesArguments(
                            PaymentStartScreen.PROFILE,
                            LentaPayPaymentTypesArguments.FromScreen.OTHER,
                            PaymentTypeTab.LENTA_PAY,
                            null,
                            null
                        )
                        // Both commands go in one transaction, with the dialog close listed before
                        // the payment types screen is opened.
                        router.navigate(
                            CommandTransaction(
                                listOf(
                                    LentaPayCommand.CloseResultDialog,
                                    LentaPayCommand.OpenPaymentTypes(arguments)
                                )
                            )
                        )
                    }
                    // Rate logs the paid event without checking the result type, unlike the other
                    // two branches.
                    PaymentResultEffect.Navigation.Rate -> {
                        analytics.paymentResultAnalytics.analytics
                            .logEvent("app_lentaPayStatus_paid_goToRate")
                        router.navigate(
                            CommandTransaction(
                                listOf(
                                    LentaPayCommand.CloseResultDialog,
                                    LentaPayCommand.ShowRate
                                )
                            )
                        )
                    }
                }
            }
            .emptyFlatMap()
    }
}
