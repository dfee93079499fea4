/*
 * Handles every navigation effect by returning the state it was given, so navigation never changes
 * screen state through this reducer.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.reducer

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState

internal object NavigationReducer : Reducer<ConfirmPaymentEffect.Navigation, ConfirmPaymentState> {

    override fun invoke(
        effect: ConfirmPaymentEffect.Navigation,
        state: ConfirmPaymentState,
    ): ConfirmPaymentState =
        when (effect) {
            // Each subtype is named instead of using else, which keeps the when exhaustive: a new
            // navigation effect will not compile until it is listed here.
            ConfirmPaymentEffect.Navigation.Close,
            ConfirmPaymentEffect.Navigation.Timeout,
            is ConfirmPaymentEffect.Navigation.Error,
            is ConfirmPaymentEffect.Navigation.Snackbar,
            -> {
                // Navigation effects leave the state unchanged
                state
            }
        }
}
