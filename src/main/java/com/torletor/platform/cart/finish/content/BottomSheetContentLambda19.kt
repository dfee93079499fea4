/*
 * Wraps each PromoEffect in CartFinishEffect.Promo.CallPromoEffect and passes it to
 * context.effect. It does the same work as id 0 of BottomSheetContentLambda18, but with typed
 * parameters.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class BottomSheetContentLambda19(
    /* 0 */
    private val context: BottomSheetContentContext
) : Function1<PromoEffect, Unit> {
    override operator fun invoke(p1: PromoEffect): Unit = context.effect(CartFinishEffect.Promo.CallPromoEffect(p1))
}
