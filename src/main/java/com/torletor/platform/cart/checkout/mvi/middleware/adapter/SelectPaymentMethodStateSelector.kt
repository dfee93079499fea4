/*
 * Picks the payment part out of the checkout state by returning its paymentState.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class SelectPaymentMethodStateSelector : (CheckoutState) -> PaymentState {
    override fun invoke(state: CheckoutState): PaymentState = state.paymentState
}
