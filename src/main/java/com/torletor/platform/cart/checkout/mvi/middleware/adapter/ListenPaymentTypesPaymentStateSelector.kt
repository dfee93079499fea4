/*
 * Returns CheckoutState.paymentState, the same result as HandleAddCardResultPaymentStateSelector.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class ListenPaymentTypesPaymentStateSelector : (CheckoutState) -> PaymentState {
    override fun invoke(state: CheckoutState) = state.paymentState
}
