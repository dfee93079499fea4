/*
 * Rewrites the favorites flag and animation marker of one product in both item lists of the state.
 */
@file:JvmName("FavoritesReducerKt")

package com.torletor.platform.catalog.similar.mvi.reducer

import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.favorites.GoodsWithAnimation

fun reduceFavorites(
    goodsId: String,
    inFavorites: Boolean,
    state: GoodsSimilarState,
    animate: Boolean
): GoodsSimilarState = with(state) {
    // Every item whose id matches is rewrapped, duplicates included; other items keep their
    // original wrapper, and a null list stays null.
    copy(
        goodsRelatedItemsState = goodsRelatedItemsState.copy(
            items = goodsRelatedItemsState.items?.map { item ->
                GoodsWithAnimation(
                    animate,
                    item.goods.copy(inFavorites = inFavorites)
                ).takeIf { item.goods.id == goodsId } ?: item
            }
        ),
        goodsAlsoBuyItemsState = goodsAlsoBuyItemsState.copy(
            items = goodsAlsoBuyItemsState.items?.map { item ->
                GoodsWithAnimation(
                    animate,
                    item.goods.copy(inFavorites = inFavorites)
                ).takeIf { item.goods.id == goodsId } ?: item
            }
        )
    )
}
