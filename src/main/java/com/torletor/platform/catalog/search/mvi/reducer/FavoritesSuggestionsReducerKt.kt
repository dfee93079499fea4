/*
 * Sets the favorites and animation flags on each suggestion whose goods id matches and returns a
 * copied state. When the suggestions list is null, the state is returned unchanged.
 */
@file:JvmName("FavoritesSuggestionsReducerKt")

package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal fun reduceSuggestionsFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: GoodsSearchState,
    showAnimation: Boolean
): GoodsSearchState {
    val substitutes = state.suggestionsItems?.map {
        if (it.goods.id == goodsId) {
            it.copy(goods = it.goods.copy(inFavorites = inFavorites), favoritesAnimationRequired = showAnimation)
        } else {
            it
        }
    } ?: return state
    return state.copy(suggestionsItems = substitutes)
}
