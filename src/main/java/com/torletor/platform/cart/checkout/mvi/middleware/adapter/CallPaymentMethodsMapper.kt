/*
 * Wraps any PaymentEffect in CheckoutEffect.CallPaymentMethodsEffect, so payment middlewares can
 * emit into the checkout effect stream.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

internal class CallPaymentMethodsMapper : (PaymentEffect) -> CheckoutEffect {
    override fun invoke(effect: PaymentEffect) = CheckoutEffect.CallPaymentMethodsEffect(effect)
}
