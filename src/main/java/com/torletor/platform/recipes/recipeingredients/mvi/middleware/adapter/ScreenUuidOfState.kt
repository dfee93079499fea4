/*
 * Reads the state's screenUuid and may return null; the chips adapter's default turns null into an
 * empty string.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class ScreenUuidOfState : (RecipeIngredientsState) -> String? {

    override fun invoke(
        state: RecipeIngredientsState,
    ): String? = state.screenUuid
}
