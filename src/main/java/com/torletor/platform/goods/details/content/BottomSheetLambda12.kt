/*
 * Close action for the subscription sheet: sends an analytics event, then a subscription close,
 * then hides the bottom sheet.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class BottomSheetLambda12(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The analytics effect goes first, before the close and hide effects.
        onEffect(GoodsDetailsEffect.Subscription.Analytics.BottomSheetClosed)
        onEffect(GoodsDetailsEffect.Subscription.Close)
        onEffect(GoodsDetailsEffect.BottomSheet.State(false))
    }
}
