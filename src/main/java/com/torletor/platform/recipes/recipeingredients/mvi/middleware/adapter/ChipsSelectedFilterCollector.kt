/*
 * Wraps a downstream collector and passes on only values that are Chips.Select effects; nulls and
 * every other effect are dropped without being emitted.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect

import kotlinx.coroutines.flow.FlowCollector

internal class ChipsSelectedFilterCollector<T>(
    private val unsafeFlow: FlowCollector<T?>,
) : FlowCollector<T?> {

    override suspend fun emit(value: T?) {
        with(value) {
            if (this is RecipeIngredientsEffect.Chips.Select) {
                unsafeFlow.emit(value)
            }
        }
    }
}
