/*
 * Turns each dialog effect into a copied payment state: Sberbank opens the shared dialog with the
 * SBERBANK type, and the confirm effect raises only its own flag.
 */
package com.torletor.platform.cart.android.payment.reducer

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState

internal object DialogReducer : (PaymentEffect.Dialog, PaymentState) -> PaymentState {
    override fun invoke(dialog: PaymentEffect.Dialog, state: PaymentState): PaymentState =
        when (dialog) {
            is PaymentEffect.Dialog.Sberbank -> state.copy(
                dialog = state.dialog.copy(isOpen = true, type = PaymentState.DialogType.SBERBANK)
            )

            // Dismiss closes both dialogs and clears loading but keeps the dialog type, so the
            // last type stays in state after closing.
            PaymentEffect.Dialog.Dismiss -> state.copy(
                loading = false,
                dialog = state.dialog.copy(isOpen = false),
                isOpenConfirmChangePaymentDialog = false
            )

            PaymentEffect.Dialog.OpenConfirmChangePaymentDialog -> state.copy(isOpenConfirmChangePaymentDialog = true)
        }
}
