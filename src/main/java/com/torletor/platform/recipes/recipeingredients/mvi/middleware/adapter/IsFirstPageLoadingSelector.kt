/*
 * Reads whether the first page of goods is still loading from goodsItemsState, for the next-page
 * decision adapter.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class IsFirstPageLoadingSelector : (RecipeIngredientsState) -> Boolean {

    override fun invoke(state: RecipeIngredientsState): Boolean {
        return state.goodsItemsState.isFirstPageLoading
    }
}
