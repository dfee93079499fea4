/*
 * Reports whether a next page was already requested, consulting state only when the effect is
 * Request.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

class IsNextPageRequestedSelector : (RecipeIngredientsEffect, RecipeIngredientsState) -> Boolean {

    override fun invoke(
        effect: RecipeIngredientsEffect,
        state: RecipeIngredientsState
    ): Boolean {
        // Any other effect, such as ScrolledToBottom, yields false without reading the flag.
        return if (effect == RecipeIngredientsEffect.Items.NextPage.Request) {
            state.goodsItemsState.isNextPageHasAlreadyBeenRequested
        } else {
            false
        }
    }
}
