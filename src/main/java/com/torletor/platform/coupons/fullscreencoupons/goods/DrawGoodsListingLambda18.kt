/*
 * Sends the fixed SkusEffect.NextPage.ScrolledToBottom effect to the injected navigate function on
 * each call. It takes no arguments, so every call emits the same value.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods

import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect

internal class DrawGoodsListingLambda18(
    private val navigate: Function1<FullScreenCouponsEffect, Unit>
) : Function0<Unit> {
    override fun invoke() {
        navigate(FullScreenCouponsEffect.SkusEffect.NextPage.ScrolledToBottom)
    }
}
