/*
 * Turns payment results carried inside delivery-tab effects into global snackbar notifications.
 * The middleware maps the effect flow and a state flow to a new effect flow. It narrows effects to
 * DeliveryTabEffect.DeliveryEffect, inspects the wrapped PaymentEffect, and calls the notificator
 * for matching successes and failures. Binding and removal errors go through the error text
 * formatter before display.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.cart.CartPaymentGlobalSnackbar
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.lentapay.android.LentaPayErrorTextFormatter
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayPaymentTypesEffect
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transform

/**
 * Implemented as a function type, so it is invoked like a lambda with the effect and state flows.
 */
class PaymentMethodsSnackbarMiddleware(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: LentaPayErrorTextFormatter,
) : (Flow<LentaPayPaymentTypesEffect>, Flow<*>) -> Flow<LentaPayPaymentTypesEffect> {

    // Shows snackbars for payment effects; nothing is emitted downstream.
    override fun invoke(
        effects: Flow<LentaPayPaymentTypesEffect>,
        states: Flow<*>,
    ): Flow<LentaPayPaymentTypesEffect> {
        // Flows are cold, so snackbars appear only while something collects the returned flow.
        // Each DeliveryEffect yields at most one snackbar, and other effect types and unmatched
        // PaymentEffect kinds are dropped silently.
        return effects
            .filterIsInstance<DeliveryTabEffect.DeliveryEffect>()
            .transform { action ->
                when (val effect = action.paymentEffect) {
                    is PaymentEffect.PaymentBinding.Failure -> {
                        // For a binding failure, the formatter turns the error object into display
                        // text, which is wrapped as a generic error message.
                        globalSnackbarNotificator.showSnackbar(
                            CartPaymentGlobalSnackbar.ErrorMessage(
                                errorTextFormatter.getSnackbarErrorText(effect.error),
                            ),
                        )
                    }
                    is PaymentEffect.SaveMethod.Error -> {
                        globalSnackbarNotificator.showSnackbar(
                            CartPaymentGlobalSnackbar.ErrorMessage(""),
                        )
                    }
                    is PaymentEffect.NewPayment.Error,
                    -> {
                        // A failed attempt to add a payment method uses a dedicated snackbar type
                        // instead of formatted error text.
                        globalSnackbarNotificator.showSnackbar(
                            CartPaymentGlobalSnackbar.AddNewPaymentTypeFailure,
                        )
                    }
                    is PaymentEffect.NewPayment.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            CartPaymentGlobalSnackbar.AddNewPaymentTypeSuccess,
                        )
                    }
                    is PaymentEffect.RemovePaymentType.Error -> {
                        // A removal error follows the same formatting path as a binding failure.
                        globalSnackbarNotificator.showSnackbar(
                            CartPaymentGlobalSnackbar.ErrorMessage(
                                errorTextFormatter.getSnackbarErrorText(effect.error),
                            ),
                        )
                    }
                    is PaymentEffect.RemovePaymentType.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            CartPaymentGlobalSnackbar.RemovePaymentTypeSuccess,
                        )
                    }
                    else -> Unit
                }
            }
    }

}
