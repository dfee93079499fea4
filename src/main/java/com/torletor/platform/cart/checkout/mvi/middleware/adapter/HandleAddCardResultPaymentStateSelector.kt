/*
 * Returns the payment sub-state of a checkout state, matching the stateSelector type of the
 * add-card-result adapter.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class HandleAddCardResultPaymentStateSelector : (CheckoutState) -> PaymentState {
    override fun invoke(state: CheckoutState) = state.paymentState
}
