/*
 * Supplies the number of goods items already loaded, read straight from goodsItemsState, to the
 * pagination adapter.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class LoadedItemsCountSelector : (RecipeIngredientsState) -> Int {

    override fun invoke(state: RecipeIngredientsState): Int {
        return state.goodsItemsState.loadedItemsCount
    }
}
