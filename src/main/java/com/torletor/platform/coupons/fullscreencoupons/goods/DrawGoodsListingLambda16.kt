/*
 * Converts a SKU id into a FullScreenCouponsEffect.Favorites.OnClick effect and passes it to the
 * navigate function given in the constructor.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

internal class DrawGoodsListingLambda16(
    private val navigate: Function1<FullScreenCouponsEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(skuId: String) {
        navigate(FullScreenCouponsEffect.Favorites.OnClick(skuId))
    }
}
