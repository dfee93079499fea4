/*
 * Single shared function that wraps any effect flow in a ChipsSelectedFilterFlow; filtering
 * happens only when the returned flow is collected.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

import kotlinx.coroutines.flow.Flow

internal object ChipsSelectedFilterFunction : (Flow<RecipeIngredientsEffect?>) -> Flow<RecipeIngredientsEffect?> {

    override fun invoke(
        flow: Flow<RecipeIngredientsEffect?>,
    ): Flow<RecipeIngredientsEffect?> = ChipsSelectedFilterFlow(flow)
}
