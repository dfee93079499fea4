/*
 * Subscribe action for the subscription sheet: sends a subscribe-pressed analytics event, asks for
 * navigation to subscribe, then closes the bottom sheet.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class BottomSheetLambda13(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsDetailsEffect.Subscription.Analytics.SubscribePressed)
        onEffect(GoodsDetailsEffect.Navigation.Subscribe)
        // The sheet is closed last, after the navigation effect has been sent.
        onEffect(GoodsDetailsEffect.BottomSheet.State(false))
    }
}
