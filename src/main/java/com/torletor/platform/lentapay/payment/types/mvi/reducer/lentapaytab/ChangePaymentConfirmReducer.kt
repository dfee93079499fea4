/*
 * Tracks a change to the payment confirmation setting in lentaPayState using an optimistic
 * pattern. Start shows the requested value while loading, Success keeps it, and Error restores the
 * value from before the change and stores the error. Each branch rebuilds
 * ChangePaymentConfirmState from the effect, so nothing from its previous value survives.
 */
package com.torletor.platform.lentapay.payment.types.mvi.reducer.lentapaytab

import com.torletor.platform.lentapay.payment.types.mvi.effects.LentaPayTabEffect
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayPaymentTypesState
import com.torletor.platform.lentapay.payment.types.mvi.substates.LentaPayTabState

object ChangePaymentConfirmReducer : (LentaPayTabEffect.ChangePaymentConfirm, LentaPayPaymentTypesState) -> LentaPayPaymentTypesState {
    override fun invoke(
        effect: LentaPayTabEffect.ChangePaymentConfirm,
        state: LentaPayPaymentTypesState
    ): LentaPayPaymentTypesState {
        val lentaPayState = state.lentaPayState
        return when (effect) {
            is LentaPayTabEffect.ChangePaymentConfirm.Start -> {
                val lentaPayTabState = lentaPayState.copy(
                    changePaymentConfirmState = LentaPayTabState.ChangePaymentConfirmState(
                        effect.newConfirmState,
                        isProcessLoading = true
                    )
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            is LentaPayTabEffect.ChangePaymentConfirm.Success->{
                val lentaPayTabState = lentaPayState.copy(
                    changePaymentConfirmState = LentaPayTabState.ChangePaymentConfirmState(
                        effect.newConfirmState,
                        isProcessLoading = false
                    )
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
            is LentaPayTabEffect.ChangePaymentConfirm.Error->{
                // Example: with the setting false, Start(newConfirmState = true) gives (true,
                // loading). A following Error(previousConfirmState = false) gives (false, not
                // loading) plus the error, so the displayed value reverts.
                val lentaPayTabState = lentaPayState.copy(
                    changePaymentConfirmState = LentaPayTabState.ChangePaymentConfirmState(
                        effect.previousConfirmState,
                        isProcessLoading = false
                    ),
                    error = effect.error
                )
                state.copy(
                    lentaPayState = lentaPayTabState
                )
            }
        }
    }
}
