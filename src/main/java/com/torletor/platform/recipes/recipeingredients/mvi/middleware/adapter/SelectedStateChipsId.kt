/*
 * Reads selectedId from the state's chips state; the analytics default turns null into an empty
 * string, not "null".
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class SelectedStateChipsId : (RecipeIngredientsState) -> Any? {

    override fun invoke(
        state: RecipeIngredientsState,
    ): Any? = state.chipsState.selectedId
}
