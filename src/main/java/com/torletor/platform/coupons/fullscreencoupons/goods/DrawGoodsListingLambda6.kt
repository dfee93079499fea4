/*
 * Reports that a favourite animation has finished. Each call passes the SKU id and its isFavorite
 * flag inside a Favorites.AnimationEnded effect to the injected navigate function.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

internal class DrawGoodsListingLambda6(
    private val navigate: Function1<FullScreenCouponsEffect, Unit>
) : Function2<String, Boolean, Unit> {
    override fun invoke(
        skuId: String,
        isFavorite: Boolean
    ) {
        navigate(FullScreenCouponsEffect.Favorites.AnimationEnded(skuId, isFavorite))
    }
}
