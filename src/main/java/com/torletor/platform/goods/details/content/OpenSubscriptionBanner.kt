/*
 * Click handler for the subscription banner. On every press it sends the BannerPressed analytics
 * effect first, then the effect that opens the subscription bottom sheet.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class OpenSubscriptionBanner(
    val onEffect: (GoodsDetailsEffect) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        onEffect.invoke(GoodsDetailsEffect.Subscription.Analytics.BannerPressed)
        onEffect.invoke(GoodsDetailsEffect.BottomSheet.Subscription)
    }
}
