/*
 * Picks the page's main goods as the target of every custom quantity click.
 */
package com.torletor.platform.goods.details.mvi.middleware.adapter

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.Goods

class GoodsSelector : (GoodsDetailsEffect.CustomQtyClick, GoodsDetailsState) -> Goods? {

    override fun invoke(
        click: GoodsDetailsEffect.CustomQtyClick,
        state: GoodsDetailsState,
    ): Goods? {
        // The click's goodsId is never compared, so the result is state.goods even when the ids
        // differ.
        return state.goods
    }
}
