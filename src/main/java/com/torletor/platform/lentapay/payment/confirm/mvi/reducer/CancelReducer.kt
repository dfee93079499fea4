package com.torletor.platform.lentapay.payment.confirm.mvi.reducer

import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentState

internal object CancelReducer : Reducer<ConfirmPaymentEffect.Cancel, ConfirmPaymentState> {

    override fun invoke(effect: ConfirmPaymentEffect.Cancel, state: ConfirmPaymentState): ConfirmPaymentState =
        when (effect) {
            // Nothing here checks isCancelInProgress, so the dialog can reopen while a cancel is
            // running.
            ConfirmPaymentEffect.Cancel.ShowDialog -> {
                state.copy(
                    isCancelDialogVisible = true,
                )
            }
            ConfirmPaymentEffect.Cancel.CloseDialog -> {
                state.copy(
                    isCancelDialogVisible = false,
                )
            }
            // Starting cancellation also hides the dialog in the same state update.
            ConfirmPaymentEffect.Cancel.Start -> {
                state.copy(
                    isCancelInProgress = true,
                    isCancelDialogVisible = false,
                )
            }
            ConfirmPaymentEffect.Cancel.Success -> {
                state.copy(
                    isCancelInProgress = false,
                )
            }
            is ConfirmPaymentEffect.Cancel.Error -> {
                // The error stays in state after this. Neither Success nor Start resets it.
                state.copy(
                    isCancelInProgress = false,
                    error = effect.error,
                )
            }
        }
}
