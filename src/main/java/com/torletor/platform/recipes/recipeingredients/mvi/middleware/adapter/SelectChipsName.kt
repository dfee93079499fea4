/*
 * Reads chipsName from a Chips.Select effect; as with the id, the analytics default turns null
 * into "null".
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

internal class SelectChipsName : (RecipeIngredientsEffect.Chips.Select) -> Any? {

    override fun invoke(
        select: RecipeIngredientsEffect.Chips.Select,
    ): Any? = select.chipsName
}
