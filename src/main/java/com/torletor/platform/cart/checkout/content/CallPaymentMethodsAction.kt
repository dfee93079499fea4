/*
 * Forwards a payment effect to the checkout callback: first a bottom sheet state effect with
 * false, then the payment effect wrapped as a call-payment-methods effect.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

private class CallPaymentMethodsAction(
    private val function: (CheckoutEffect) -> Unit,
) : Function1<PaymentEffect, Unit> {
    override fun invoke(paymentEffect: PaymentEffect) {
        function(CheckoutEffect.BottomSheet.State(false))
        function(CheckoutEffect.CallPaymentMethodsEffect(paymentEffect))
    }
}
