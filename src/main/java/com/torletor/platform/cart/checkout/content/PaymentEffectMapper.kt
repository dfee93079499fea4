/*
 * Adapts payment effects to checkout intents. Each PaymentEffect is wrapped in
 * CheckoutEffect.CallPaymentMethodsEffect and passed to executeIntent, so payment handling goes
 * through the checkout intent callback.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

/**
 * mapper платежных методов
 * @param executeIntent колбэк интента
 */
private class PaymentEffectMapper(
    private val executeIntent: (CheckoutEffect) -> Unit
) : (PaymentEffect) -> Unit {

    override fun invoke(paymentEffect: PaymentEffect) {
        executeIntent(CheckoutEffect.CallPaymentMethodsEffect(paymentEffect))
    }
}
