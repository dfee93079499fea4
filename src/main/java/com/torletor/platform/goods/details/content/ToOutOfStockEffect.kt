/*
 * Opens the out-of-stock screen for this goods id, passing on unchanged the fromScreen string
 * given when the object was created.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class ToOutOfStockEffect(
    private val onEffect: (GoodsDetailsEffect) -> Unit,
    private val state: GoodsDetailsViewState,
    private val fromScreen: String
) : () -> Unit {
    override fun invoke() {
        onEffect(
            GoodsDetailsEffect.ToOutOfStock(
                goodsId = state.goodsId,
                fromScreen = fromScreen
            )
        )
    }
}
