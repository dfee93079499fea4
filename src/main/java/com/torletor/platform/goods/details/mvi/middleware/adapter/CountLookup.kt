/*
 * Reports how many units of the clicked goods the state holds in localGoods.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class CountLookup : (GoodsDetailsEffect.CustomQtyClick, GoodsDetailsState) -> Int {

    /**
     * A missing entry or a null goodsCount falls back to 0. For example, a goodsId not yet in
     * localGoods yields 0.
     */
    override fun invoke(
        click: GoodsDetailsEffect.CustomQtyClick,
        state: GoodsDetailsState,
    ): Int = state.localGoods[click.goodsId]?.goodsCount?.count ?: 0
}
