/*
 * Turns payment effects passing through the MVI middleware chain into global snackbars. The
 * middleware collects the action flow and keeps only PaymentEffect values. It maps each handled
 * result of adding, binding, saving or removing a payment type to a fixed success or failure
 * snackbar, or to an error message whose text comes from CartErrorTextFormatter. The state flow is
 * never read, and effects with no matching branch are ignored.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.CartPaymentGlobalSnackbar
import com.torletor.platform.cart.android.CartErrorTextFormatter
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.notify.GlobalSnackbarNotificator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow

/**
 * Generic over Effect and State so it can sit in any store's middleware list; only effects that
 * are also PaymentEffect reach the snackbar logic.
 */
internal class PaymentSnackbarMiddleware<Effect : Any, State : Any>(
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val errorTextFormatter: CartErrorTextFormatter,
) : Middleware<Effect, State> {
    override fun invoke(
        actions: Flow<Effect>,
        states: Flow<State>,
    ): Flow<Effect> = flow {
        // The builder only collects and never calls emit, so the returned flow produces no
        // effects; snackbars are shown as a side effect of collecting it, for as long as actions
        // keeps emitting.
        actions
            .filterIsInstance<PaymentEffect>()
            .collect { effect ->
                when (effect) {
                    is PaymentEffect.NewPayment.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.AddNewPaymentTypeSuccess,
                        )
                    }
                    is PaymentEffect.NewPayment.Error -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.AddNewPaymentTypeFailure,
                        )
                    }
                    is PaymentEffect.PaymentBinding.Failure -> {
                        // Binding failures carry an error, which the formatter turns into the
                        // message text instead of using a fixed failure snackbar.
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.ErrorMessage(
                                text = errorTextFormatter.getSnackbarErrorText(error = effect.error),
                            ),
                        )
                    }
                    is PaymentEffect.SPaySDK.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.AddNewPaymentTypeSuccess,
                        )
                    }
                    is PaymentEffect.SPaySDK.Cancel,
                    PaymentEffect.SPaySDK.Error -> {
                        // Cancel is matched by type and Error by equality, and both end in the
                        // same failure snackbar as a failed new payment.
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.AddNewPaymentTypeFailure,
                        )
                    }
                    is PaymentEffect.RemovePaymentType.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.RemovePaymentTypeSuccess,
                        )
                    }
                    is PaymentEffect.RemovePaymentType.Error -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.ErrorMessage(
                                text = errorTextFormatter.getSnackbarErrorText(error = effect.error),
                            ),
                        )
                    }
                    is PaymentEffect.SaveMethod.Error -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.AddNewPaymentTypeFailure,
                        )
                    }
                    is PaymentEffect.SaveMethod.Success -> {
                        globalSnackbarNotificator.showSnackbar(
                            snackbar = CartPaymentGlobalSnackbar.AddNewPaymentTypeSuccess,
                        )
                    }
                    else -> Unit
                }
            }
    }
}
