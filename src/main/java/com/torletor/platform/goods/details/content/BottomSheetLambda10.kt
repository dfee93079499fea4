/*
 * Callback that ends the multicard flow and then closes the bottom sheet through the same effect
 * sink.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

internal class BottomSheetLambda10(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsDetailsEffect.MulticardEffects.MulticardDone)
        // Sent after MulticardDone, so the done effect reaches the sink before the close.
        onEffect(GoodsDetailsEffect.BottomSheet.State(false))
    }
}
