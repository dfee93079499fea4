/*
 * Maps a Chips.Select effect to a Chips.Selected effect with the same chipsId; nothing else, such
 * as chipsName, is carried over.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

internal class SelectToSelected : (RecipeIngredientsEffect.Chips.Select) -> RecipeIngredientsEffect.Chips.Selected {

    override fun invoke(
        select: RecipeIngredientsEffect.Chips.Select,
    ): RecipeIngredientsEffect.Chips.Selected = RecipeIngredientsEffect.Chips.Selected(select.chipsId)
}
