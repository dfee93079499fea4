/*
 * Counterpart to DrawGoodsListingLambda10: wraps the SKU id and Long price in an OnlyPickupSheet
 * effect instead and passes it to navigate.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect

internal class DrawGoodsListingLambda9(
    private val navigate: Function1<NavigationEffect, Unit>
) : Function2<String, Long, Unit> {
    override fun invoke(skuId: String, price: Long) {
        navigate(NavigationEffect.OnlyPickupSheet(skuId, price))
    }
}
