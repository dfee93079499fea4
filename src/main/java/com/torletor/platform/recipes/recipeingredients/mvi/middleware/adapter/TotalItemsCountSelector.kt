/*
 * Supplies the total number of goods items, as held in goodsItemsState, to the pagination adapter
 * for its next-page decisions.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class TotalItemsCountSelector : (RecipeIngredientsState) -> Int {

    override fun invoke(state: RecipeIngredientsState): Int {
        return state.goodsItemsState.totalItemsCount
    }
}
