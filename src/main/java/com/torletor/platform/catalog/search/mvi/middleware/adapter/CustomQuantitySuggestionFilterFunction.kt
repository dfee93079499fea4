/*
 * Narrows a search effect flow to custom-quantity clicks on suggested goods, serving as the custom
 * quantity suggestion adapter's effect filter; other effects are dropped.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

class CustomQuantitySuggestionFilterFunction :
    (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.SuggestionsGoods.CustomQtyClick> {
    override fun invoke(
        flow: Flow<GoodsSearchEffect>
    ) = flow.filterIsInstance<GoodsSearchEffect.SuggestionsGoods.CustomQtyClick>()
}
