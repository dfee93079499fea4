/*
 * Lifts a PaymentEffect into the checkout effect type by wrapping the same instance in
 * CheckoutEffect.CallPaymentMethodsEffect.
 */
package com.lansatec.personalpromo

import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect

internal class PaymentEffectToCheckoutEffect : (PaymentEffect) -> CheckoutEffect {

    override fun invoke(effect: PaymentEffect): CheckoutEffect {
        return CheckoutEffect.CallPaymentMethodsEffect(effect)
    }
}
