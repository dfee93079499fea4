/*
 * Rewrites the favorites flag and the animation flag of each goods entry whose id matches, in both
 * the goods list and the selection carousel, and returns a copied state. Entries with other ids
 * are kept as the same objects.
 */
@file:JvmName("FavoritesReducerKt")

package com.torletor.platform.catalog.search.mvi.reducer

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

internal fun reduceFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: GoodsSearchState,
    showAnimation: Boolean
): GoodsSearchState {
    // If the goods list is null, the whole state is returned as is, so the carousel is not updated
    // either.
    val substitutes = state.goodsItemsState.items?.map {
        if (it.goods.id == goodsId) {
            it.copy(goods = it.goods.copy(inFavorites = inFavorites), favoritesAnimationRequired = showAnimation)
        } else {
            it
        }
    } ?: return state

    val goodsItemsState = state.goodsItemsState.copy(items = substitutes)

    val selectionState =
        state.carouselSelectionState?.let { carouselState ->
            state.carouselSelectionState.copy(
                goods = carouselState.goods.map {
                    if (it.goods.id == goodsId) {
                        it.copy(goods = it.goods.copy(inFavorites = inFavorites), favoritesAnimationRequired = showAnimation)
                    } else {
                        it
                    }
                }
            )
        }

    return state.copy(
        goodsItemsState = goodsItemsState,
        carouselSelectionState = selectionState
    )
}
