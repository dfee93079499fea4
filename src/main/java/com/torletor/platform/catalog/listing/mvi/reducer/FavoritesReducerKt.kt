/*
 * Sets inFavorites and the animation flag for one goods id in the listing items and, when present,
 * in the carousel selection.
 */
@file:JvmName("FavoritesReducerKt")

package com.torletor.platform.catalog.listing.mvi.reducer

import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.favorites.GoodsWithAnimation

internal fun reduceFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: GoodsListingState,
    animationEnabled: Boolean
): GoodsListingState {
    // Without loaded items the whole state is returned unchanged, so the carousel is skipped too.
    val items = state.goodsItemsState.items ?: return state
    val updateItems = { items: List<GoodsWithAnimation> ->
        items.map { goods ->
            if (goods.goods.id == goodsId) {
                // Every entry with that id is rebuilt; other entries keep their instances.
                GoodsWithAnimation(animationEnabled, goods.goods.copy(inFavorites = inFavorites))
            } else {
                goods
            }
        }
    }
    return state.copy(
        goodsItemsState = state.goodsItemsState.copy(
            items = updateItems(items)
        ),
        carouselSelectionState = state.carouselSelectionState?.run { copy(goods = updateItems(goods)) }
    )
}
