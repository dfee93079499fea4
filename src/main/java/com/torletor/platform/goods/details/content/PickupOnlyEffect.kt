/*
 * Sends the pickup-only effect with this goods id and its stock, both read from the held state.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class PickupOnlyEffect(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() = onEffect(
        GoodsDetailsEffect.PickupOnly(
            goodsId = state.goodsId,
            stock = state.goodsViewState.stock
        )
    )
}
