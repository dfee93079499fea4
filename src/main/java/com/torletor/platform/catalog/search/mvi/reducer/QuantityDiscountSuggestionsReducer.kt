/*
 * Applies quantity-discount effects to the search suggestions list. Only a
 * SelectedQuantityDiscount effect changes anything: it finds the suggestion whose goods id matches
 * the effect and moves the promo selection to the requested index.
 */
package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.selectedIndexQDP

internal object QuantityDiscountSuggestionsReducer :
    Reducer<GoodsSearchEffect.SuggestionsQuantityDiscount, GoodsSearchState> {
    override fun invoke(
        effect: GoodsSearchEffect.SuggestionsQuantityDiscount,
        state: GoodsSearchState,
    ): GoodsSearchState = when (effect) {
        is GoodsSearchEffect.SuggestionsQuantityDiscount.SelectQuantityDiscount -> state
        is GoodsSearchEffect.SuggestionsQuantityDiscount.SelectedQuantityDiscount -> {
            val items = state.suggestionsItems?.map { animation ->
                val goods = animation.goods
                if (goods.id == effect.goodsId) {
                    val promo = goods.quantityDiscountPromo
                    val index = effect.index
                    // When the index already equals what selectedIndexQDP reports, the original
                    // item instance is kept and nothing is copied.
                    if (index != selectedIndexQDP(promo)) {
                        // Only the promo at the requested index is marked selected. For example,
                        // index 1 over three promos gives false, true, false, and an index outside
                        // the list leaves every promo unselected.
                        val newPromoList = promo.mapIndexed { i, promoItem -> promoItem.copy(isSelected = i == index) }
                        animation.copy(goods = goods.copy(quantityDiscountPromo = newPromoList))
                    } else {
                        animation
                    }
                } else {
                    animation
                }
            }
            // A null suggestions list leaves the state untouched.
            if (items != null) state.copy(suggestionsItems = items) else state
        }
    }
}
