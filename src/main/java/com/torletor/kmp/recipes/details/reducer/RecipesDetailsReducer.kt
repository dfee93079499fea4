/*
 * Computes the next details state from an effect and the current state as a pure function. Load,
 * LoadError and Loaded move the screen through loading, failure or success. Navigation, analytics,
 * screen-shown and open-ingredients effects return the state unchanged and are left to other
 * handlers.
 */
package com.torletor.kmp.recipes.details.reducer

import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState

val RecipesDetailsReducer: (RecipesDetailsEffect, RecipesDetailsState) -> RecipesDetailsState =
    { effect, state ->
        when (effect) {
            // Clears any earlier error so a retry shows only loading. Previously loaded lists stay
            // in place until a Loaded effect replaces them.
            RecipesDetailsEffect.Load -> state.copy(isLoading = true, error = null)

            is RecipesDetailsEffect.LoadError -> state.copy(isLoading = false, error = effect.error)

            is RecipesDetailsEffect.Loaded ->
                state.copy(
                    name = effect.recipe.name,
                    isLoading = false,
                    recipe = effect.recipe,
                    cookingItems = effect.cookingItems,
                    ingredients = effect.ingredients,
                    goods = effect.goods,
                    error = null,
                )

            is RecipesDetailsEffect.TabSelected -> state.copy(selectedTab = effect.position)

            RecipesDetailsEffect.OpenRecipeIngredients,
            is RecipesDetailsEffect.Navigation,
            is RecipesDetailsEffect.Analytics,
            RecipesDetailsEffect.ScreenShown,
                -> state
        }
    }
