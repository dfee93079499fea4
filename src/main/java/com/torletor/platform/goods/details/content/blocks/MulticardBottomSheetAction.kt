/*
 * Adapts an effect callback into a no-argument action that on each call first asks for the
 * multicard bottom sheet and then emits its shown-analytics effect, in that order.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class MulticardBottomSheetAction(
    private val onEvent: (GoodsDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(GoodsDetailsEffect.BottomSheet.Multicard)
        onEvent(GoodsDetailsEffect.MulticardEffects.MulticardShownAnalytics)
    }
}
