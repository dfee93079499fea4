/*
 * Unwraps the promo effect carried by a checkout effect. Callers must pass only CallPromoEffect
 * values, because any other effect fails the cast with ClassCastException.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

internal class PromoEffectSelector : (CheckoutEffect) -> PromoEffect {

    override fun invoke(effect: CheckoutEffect): PromoEffect {
        return (effect as CheckoutEffect.CallPromoEffect).promoEffect
    }
}
