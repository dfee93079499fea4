/*
 * Handles chip effects on the recipe ingredients state: Select leaves the state as it is, and
 * Selected changes the selection and starts a fresh first-page load.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class ChipsReducer : (RecipeIngredientsEffect.Chips, RecipeIngredientsState) -> RecipeIngredientsState {

    override fun invoke(
        effect: RecipeIngredientsEffect.Chips,
        input: RecipeIngredientsState,
    ): RecipeIngredientsState {
        val state = input.chipsState
        // Choosing the chip that is already selected clears the selection. For example, with
        // selectedId "5", chipsId "5" gives null and chipsId "7" gives "7". The first-page loading
        // flag is raised and the next-page request flag is cleared, so the list reloads for the
        // new filter.
        return when (effect) {
            is RecipeIngredientsEffect.Chips.Select -> input
            is RecipeIngredientsEffect.Chips.Selected -> input.copy(
                chipsState = state.copy(
                    selectedId = if (effect.chipsId == state.selectedId) null else effect.chipsId,
                    chipsSelectingInProcess = true,
                ),
                goodsItemsState = input.goodsItemsState.copy(
                    isFirstPageLoading = true,
                    isNextPageHasAlreadyBeenRequested = false,
                ),
            )
        }
    }
}
