/*
 * Forwards a quantity-discount choice. The Int discountAmount and the GTIN string go, in that same
 * order, into a QuantityDiscount.SelectQuantityDiscount effect sent through navigate.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

internal class DrawGoodsListingLambda7(
    private val navigate: Function1<FullScreenCouponsEffect, Unit>
) : Function2<Int, String, Unit> {
    override fun invoke(discountAmount: Int, gTin: String) {
        navigate(
            FullScreenCouponsEffect.QuantityDiscount.SelectQuantityDiscount(
                discountAmount,
                gTin
            )
        )
    }
}
