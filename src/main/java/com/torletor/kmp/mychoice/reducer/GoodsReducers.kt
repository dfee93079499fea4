/*
 * Pure reducer that sets the favorite flag on goods with a matching id and tags them with the
 * given animation flag, returning a new state.
 */
package com.torletor.kmp.mychoice.reducer

import com.torletor.kmp.listing.data.GoodsWithAnimation
import com.torletor.kmp.mychoice.mvi.MyChoiceState

internal fun withFavorite(
    state: MyChoiceState,
    id: String,
    favorite: Boolean,
    animate: Boolean,
): MyChoiceState {
    // With no loaded items, the state comes back unchanged.
    val goodsItems = state.goodsItemsState.items ?: return state
    val items =
        goodsItems.map {
            if (it.goods.id == id) {
                // Every item with this id is replaced, not only the first.
                GoodsWithAnimation(animate, it.goods.copy(isFavorite = favorite))
            } else {
                it
            }
        }

    val goodsItemsState = state.goodsItemsState.copy(items = items)
    return state.copy(goodsItemsState = goodsItemsState)
}
