/*
 * Maps each cancel-flow effect to a copy of the screen state. It manages three fields: the cancel
 * confirmation dialog flag, the cancel loading flag and the error. Every other field is carried
 * over unchanged.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.reducer

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState

internal object CancelReducer : Reducer<ConfirmPaymentEffect.Cancel, ConfirmPaymentState> {

    override fun invoke(effect: ConfirmPaymentEffect.Cancel, state: ConfirmPaymentState): ConfirmPaymentState =
        when (effect) {
            ConfirmPaymentEffect.Cancel.ShowDialog -> {
                state.copy(
                    isCancelAlertShown = true,
                )
            }
            ConfirmPaymentEffect.Cancel.CloseDialog -> {
                state.copy(
                    isCancelAlertShown = false,
                )
            }
            // Starting the cancel also hides the dialog in the same copy, so the alert never stays
            // visible over the loading state.
            ConfirmPaymentEffect.Cancel.Start -> {
                state.copy(
                    isCancelLoading = true,
                    isCancelAlertShown = false,
                )
            }
            // Success only clears loading, so an error stored by an earlier failure is kept.
            ConfirmPaymentEffect.Cancel.Success -> {
                state.copy(
                    isCancelLoading = false,
                )
            }
            is ConfirmPaymentEffect.Cancel.Error -> {
                // Error stops loading and replaces the stored error with the effect's error. The
                // dialog flag is left as it was.
                state.copy(
                    isCancelLoading = false,
                    error = effect.error,
                )
            }
        }
}
