/*
 * Reports how many units of the clicked also-buy item the state already holds in localGoods.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

class AlsoBuyCountLookup : (GoodsDetailsEffect.CustomQtyAlsoBuyClick, GoodsDetailsState) -> Int {

    /**
     * A missing localGoods entry or a null goodsCount falls back to 0, so an unknown goodsId gives
     * 0 rather than an error.
     */
    override fun invoke(
        click: GoodsDetailsEffect.CustomQtyAlsoBuyClick,
        state: GoodsDetailsState,
    ): Int = state.localGoods[click.goodsId]?.goodsCount?.count ?: 0
}
