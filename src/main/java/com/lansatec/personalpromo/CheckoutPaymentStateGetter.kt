/*
 * Returns the paymentState of a CheckoutState, widened to Any?, so callers must cast.
 */
package com.lansatec.personalpromo

import com.torletor.platform.cart.checkout.mvi.CheckoutState

internal class CheckoutPaymentStateGetter : (CheckoutState) -> Any? {
    override fun invoke(checkout: CheckoutState): Any? {
        return checkout.paymentState
    }
}
