/*
 * Sends the blocked-for-sale info effect, reading the category id and goods id from the held state
 * on every invocation.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

private class BlockedForSaleInfoEffect(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() = onEffect(
        GoodsDetailsEffect.BlockedForSaleInfo(
            categoryId = state.goodsViewState.categoryId,
            goodsId = state.goodsId
        )
    )
}
