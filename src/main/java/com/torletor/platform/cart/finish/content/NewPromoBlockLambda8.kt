/*
 * Wraps each PromoEffect it receives in CartFinishEffect.Promo.CallPromoEffect and forwards it to
 * the captured CartFinishEffect callback.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class NewPromoBlockLambda8(private val onEffect: Function1<CartFinishEffect, Unit>) : Function1<PromoEffect, Unit> {
    override fun invoke(p1: PromoEffect) {
        onEffect(CartFinishEffect.Promo.CallPromoEffect(p1))
    }
}
