/*
 * Returns true for every state, whatever it holds; the chips adapter uses it as its default
 * waitForSortingLoad check.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class ChipsSelectedAlwaysTrue : (RecipeIngredientsState) -> Boolean {

    override fun invoke(
        state: RecipeIngredientsState,
    ): Boolean = true
}
