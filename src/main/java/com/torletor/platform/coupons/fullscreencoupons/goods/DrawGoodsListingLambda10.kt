/*
 * Adapts a (skuId, price) callback into navigation. Each call wraps both values in an
 * OnlyDeliverySheet effect and passes it to the injected navigate function.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.NavigationEffect

internal class DrawGoodsListingLambda10(
    private val navigate: Function1<NavigationEffect, Unit>
) : Function2<String, Long, Unit> {
    override fun invoke(skuId: String, price: Long) {
        navigate(NavigationEffect.OnlyDeliverySheet(skuId, price))
    }
}
