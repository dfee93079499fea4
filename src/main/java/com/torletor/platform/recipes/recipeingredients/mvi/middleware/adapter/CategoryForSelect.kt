/*
 * Finds the category a Chips.Select effect names by matching its chipsId against the ids of the
 * state's chips.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.goods.entity.Category
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class CategoryForSelect : (RecipeIngredientsState, RecipeIngredientsEffect.Chips.Select) -> Category? {

    /**
     * Gives null if chips is null or nothing matches; if ids repeat, the first in the list wins.
     */
    override fun invoke(
        state: RecipeIngredientsState,
        select: RecipeIngredientsEffect.Chips.Select,
    ): Category? = state.chipsState.chips?.find { category -> category.id == select.chipsId }
}
