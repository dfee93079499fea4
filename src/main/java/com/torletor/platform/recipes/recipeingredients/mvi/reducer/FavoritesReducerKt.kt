/*
 * Rebuilds the goods item list so that entries with the given id carry the new inFavorites flag
 * and animation request. All other entries are kept as the same objects.
 */
@file:JvmName("FavoritesReducerKt")

package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

fun reduceFavorites(
    goodsId: String,
    isInFavorites: Boolean,
    input: RecipeIngredientsState,
    bounceAnimation: Boolean,
): RecipeIngredientsState {
    val state = input.goodsItemsState
    // If no item list is loaded yet, there is nothing to mark, so the input comes back unchanged.
    val currentItems = state.items
        ?: return input

    return input.copy(
        goodsItemsState = state.copy(
            items = currentItems.map { item ->
                if (item.goods.id == goodsId) {
                    // Each entry whose goods id matches is replaced, not only the first one. The
                    // favorites flag comes from isInFavorites and the animation request from
                    // bounceAnimation.
                    GoodsWithAnimation(
                        goods = item.goods.copy(inFavorites = isInFavorites),
                        favoritesAnimationRequired = bounceAnimation,
                    )
                } else {
                    item
                }
            },
        ),
    )
}
