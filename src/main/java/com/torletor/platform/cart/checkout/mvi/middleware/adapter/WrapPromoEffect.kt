/*
 * Wraps a promo effect in CallPromoEffect so it can travel in the checkout effect stream.
 * PromoEffectSelector does the reverse unwrapping.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

internal class WrapPromoEffect : (PromoEffect) -> CheckoutEffect {

    override fun invoke(effect: PromoEffect): CheckoutEffect {
        return CheckoutEffect.CallPromoEffect(effect)
    }
}
