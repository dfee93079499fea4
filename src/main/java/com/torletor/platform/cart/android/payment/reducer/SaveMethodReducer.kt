/*
 * Reduces save-method effects: Apply turns loading on, Success and Error turn it off, and
 * ChangeDefault replaces the stored default method.
 */
package com.torletor.platform.cart.android.payment.reducer

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState

internal object SaveMethodReducer : (PaymentEffect.SaveMethod, PaymentState) -> PaymentState {
    /**
     * On Error with resetDefault true, the selection is set back to defaultPaymentMethod. With
     * resetDefault false, the current selection is kept.
     */
    override fun invoke(method: PaymentEffect.SaveMethod, state: PaymentState): PaymentState =
        when (method) {
            PaymentEffect.SaveMethod.Apply -> state.copy(loading = true)

            is PaymentEffect.SaveMethod.ChangeDefault -> state.copy(
                defaultPaymentMethod = method.paymentMethod
            )

            is PaymentEffect.SaveMethod.Error -> state.copy(
                loading = false,
                selectedPaymentType = if (method.resetDefault) state.defaultPaymentMethod else state.selectedPaymentType
            )

            is PaymentEffect.SaveMethod.Success -> {
                state.copy(
                    loading = false
                )
            }
        }
}
