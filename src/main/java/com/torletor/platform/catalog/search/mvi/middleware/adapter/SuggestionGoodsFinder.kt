/*
 * Finds the clicked goods among search suggestions for the custom quantity adapter, matching on
 * goods id.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.Goods

class SuggestionGoodsFinder : Function2<GoodsSearchEffect.SuggestionsGoods.CustomQtyClick, GoodsSearchState, Goods?> {
    override operator fun invoke(
        click: GoodsSearchEffect.SuggestionsGoods.CustomQtyClick,
        state: GoodsSearchState
    ): Goods? {
        // Returns null when suggestions are absent or no item matches; with duplicate ids the
        // first match wins.
        return state.suggestionsItems
            ?.firstOrNull { it.goods.id == click.goodsId }
            ?.goods
    }
}
