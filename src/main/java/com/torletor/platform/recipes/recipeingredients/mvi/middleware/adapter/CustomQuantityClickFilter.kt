/*
 * Narrows the recipe ingredients effect stream to custom-quantity click effects only, dropping
 * every other effect; the object holds no state, and filtering happens lazily on each collection.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

object CustomQuantityClickFilter : (Flow<RecipeIngredientsEffect>) -> Flow<RecipeIngredientsEffect.Items.CustomQtyClick> {

    override fun invoke(
        effectFlow: Flow<RecipeIngredientsEffect>
    ): Flow<RecipeIngredientsEffect.Items.CustomQtyClick> {
        return effectFlow
            .filterIsInstance<RecipeIngredientsEffect.Items.CustomQtyClick>()
    }
}
