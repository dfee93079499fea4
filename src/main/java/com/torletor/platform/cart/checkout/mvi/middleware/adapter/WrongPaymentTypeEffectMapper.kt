/*
 * Wraps any payment effect back into a checkout effect, so its type matches the extraHandler
 * parameter of the middleware adapters.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

internal class WrongPaymentTypeEffectMapper :
    (PaymentEffect) -> CheckoutEffect.CallPaymentMethodsEffect {
    override fun invoke(effect: PaymentEffect): CheckoutEffect.CallPaymentMethodsEffect =
        CheckoutEffect.CallPaymentMethodsEffect(effect)
}
