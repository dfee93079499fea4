/*
 * Tracks the confirm request in state. Start sets the confirm loading flag, Success clears it, and
 * Error clears it and records the error.
 */
package com.torletor.platform.lentapay.payment.confirm.mvi.reducer

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState

internal object ConfirmReducer : Reducer<ConfirmPaymentEffect.Confirm, ConfirmPaymentState> {

    override fun invoke(effect: ConfirmPaymentEffect.Confirm, state: ConfirmPaymentState): ConfirmPaymentState =
        when (effect) {
            ConfirmPaymentEffect.Confirm.Start -> {
                state.copy(
                    isConfirmLoading = true,
                )
            }
            ConfirmPaymentEffect.Confirm.Success -> {
                state.copy(
                    isConfirmLoading = false,
                )
            }
            is ConfirmPaymentEffect.Confirm.Error -> {
                // The new error replaces any earlier one. Because Success never resets the error
                // field, a past error stays in state after a later success.
                state.copy(
                    isConfirmLoading = false,
                    error = effect.error,
                )
            }
        }
}
