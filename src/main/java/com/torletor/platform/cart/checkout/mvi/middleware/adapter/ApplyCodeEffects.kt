/*
 * Turns an entered promo code into two checkout effects, in this order: a coupon-view analytics
 * event marked as a mutation, then a loading cart lookup that carries the code as its general
 * promo code.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger

internal class ApplyCodeEffects : (String) -> List<CheckoutEffect> {

    override fun invoke(code: String): List<CheckoutEffect> {
        return listOf(
            CheckoutEffect.Analytics.ViewCouponPressed(
                false,
                true,
                CouponViewTrigger.Mutation,
            ),
            CheckoutEffect.GetCartLookup(
                source = CheckoutEffect.CartLookupSource.APPLY_CODE,
                generalPromocode = code,
                isLoading = true,
            )
        )
    }
}
