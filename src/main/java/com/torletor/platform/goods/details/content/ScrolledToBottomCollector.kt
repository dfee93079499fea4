/*
 * A flow collector that sends the AlsoBuyGoods listing ScrolledToBottom effect for each true
 * value, repeats included, and ignores false values.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.FlowCollector

internal class ScrolledToBottomCollector(
    private val effect: (GoodsDetailsEffect) -> Unit,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            effect(GoodsDetailsEffect.AlsoBuyGoods.Listing.ScrolledToBottom)
        }
    }
}
