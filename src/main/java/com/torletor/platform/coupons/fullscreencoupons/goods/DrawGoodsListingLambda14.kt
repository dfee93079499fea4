/*
 * Forwards a SKU id to the injected navigate function as a ToGoodsDetails navigation effect,
 * emitting exactly one effect per call.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect

internal class DrawGoodsListingLambda14(
    private val navigate: Function1<NavigationEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(skuId: String) {
        navigate.invoke(NavigationEffect.ToGoodsDetails(skuId))
    }
}
