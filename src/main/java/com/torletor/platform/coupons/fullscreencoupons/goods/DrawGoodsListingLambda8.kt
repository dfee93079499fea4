/*
 * Sends a BlockingForSaleSheet navigation effect built from the given SKU id to the navigate
 * function held since construction.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect

internal class DrawGoodsListingLambda8(
    private val navigate: Function1<NavigationEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(skuId: String) {
        navigate(NavigationEffect.BlockingForSaleSheet(skuId))
    }
}
