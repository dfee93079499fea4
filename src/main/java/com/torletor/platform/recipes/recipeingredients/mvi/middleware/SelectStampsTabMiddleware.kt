/*
 * Turns each stamp-selection effect into one StampsSelected effect that says whether the chosen
 * stamp option can be added to the cart. For each selection it reads one state value, looks up the
 * option's chip count among the sorted stamp options, and compares it with the stamps available.
 * transformLatest cancels a pending lookup when a newer selection arrives.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class SelectStampsTabMiddleware :
    (Flow<RecipeIngredientsEffect>, Flow<RecipeIngredientsState>) -> Flow<RecipeIngredientsEffect> {

    override fun invoke(
        effects: Flow<RecipeIngredientsEffect>,
        states: Flow<RecipeIngredientsState>
    ): Flow<RecipeIngredientsEffect.Stamps.StampsSelected> {
        return effects.filterIsInstance<RecipeIngredientsEffect.Stamps.SelectStamps>()
            .transformLatest { stamps ->
                val stampsState = states.first().stampsState
                val availableStamps = stampsState.availableStamps
                val sortedStamps = stampsState.stampsBottomSheetState.sortedStamps

                // Chips needed for the chosen stamp option; a missing option needs none
                val selectedStamps = sortedStamps.getOrNull(index = stamps.index)?.chips ?: 0
                val index = stamps.index

                // A tie counts as affordable: with 5 available, an option needing 5 gives true and
                // one needing 6 gives false.
                val isSelected: Boolean = selectedStamps <= availableStamps

                emitAll(
                    flowOf(
                        RecipeIngredientsEffect.Stamps.StampsSelected(
                            index = index,
                            canAddToCart = isSelected
                        )
                    )
                )
            }
    }
}
