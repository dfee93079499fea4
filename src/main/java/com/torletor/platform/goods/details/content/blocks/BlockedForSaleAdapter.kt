/*
 * Bridges the blocked-for-sale listener to a BlockedForSaleInfo effect, passing the nullable
 * categoryId through unchanged together with the goodsId.
 */
package com.torletor.platform.goods.details.content.blocks

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class BlockedForSaleAdapter(
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : Function2<String?, String, Unit> {
    override fun invoke(categoryId: String?, goodsId: String) {
        onEffect(
            GoodsDetailsEffect.BlockedForSaleInfo(
                categoryId = categoryId,
                goodsId = goodsId
            )
        )
    }
}
