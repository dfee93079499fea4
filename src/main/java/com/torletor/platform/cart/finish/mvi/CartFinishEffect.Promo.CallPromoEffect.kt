package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.cart.common.mvi.effect.PromoEffect

/**
 * Equality and printing go through the wrapped promoEffect.
 */
data class `CartFinishEffect$Promo$CallPromoEffect`(
    val promoEffect: PromoEffect
) : CartFinishEffect {
    override fun toString(): String = "CallPromoEffect(promoEffect=$promoEffect)"
}
