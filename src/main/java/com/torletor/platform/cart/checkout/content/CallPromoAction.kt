/*
 * Wraps each promo effect it receives in a call-promo checkout effect and passes it to the stored
 * callback, doing nothing else.
 */
package com.torletor.platform.cart.checkout.content

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

private class CallPromoAction(
    private val function: (CheckoutEffect) -> Unit,
) : Function1<PromoEffect, Unit> {
    override fun invoke(promoEffect: PromoEffect) {
        function(CheckoutEffect.CallPromoEffect(promoEffect))
    }
}
