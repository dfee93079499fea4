/*
 * Builds the fixed list of effects for a successful promocode cancel, without reading the given
 * state.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect

// Effects sent after a promocode was cancelled successfully.
internal class CancelSuccessEffects : (CheckoutState) -> List<CheckoutEffect> {
    /**
     * Each call returns three effects in this order: a coupon view analytics event with a Mutation
     * trigger, a cart lookup tagged CANCEL_CODE, then the promo cancel success effect.
     */
    override fun invoke(state: CheckoutState): List<CheckoutEffect> = listOf(
        CheckoutEffect.Analytics.ViewCouponPressed(
            false,
            false,
            CouponViewTrigger.Mutation
        ),
        CheckoutEffect.GetCartLookup(CheckoutEffect.CartLookupSource.CANCEL_CODE, null, false),
        CheckoutEffect.CallPromoEffect(PromoEffect.Cancel.Success)
    )
}
