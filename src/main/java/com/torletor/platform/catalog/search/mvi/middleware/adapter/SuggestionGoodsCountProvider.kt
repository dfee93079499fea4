/*
 * Gives the custom quantity adapter the in-cart count of a clicked suggestion by looking its goods
 * id up in local goods.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.cart.entity.LocalGoods
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class SuggestionGoodsCountProvider : Function2<GoodsSearchEffect.SuggestionsGoods.CustomQtyClick, GoodsSearchState, Int> {
    override operator fun invoke(
        click: GoodsSearchEffect.SuggestionsGoods.CustomQtyClick,
        state: GoodsSearchState
    ): Int {
        val goods: LocalGoods? = state.goodsItemsState.localGoods[click.goodsId]
        // An id absent from localGoods, or an entry without a count, yields 0.
        return goods?.goodsCount?.count ?: 0
    }
}
