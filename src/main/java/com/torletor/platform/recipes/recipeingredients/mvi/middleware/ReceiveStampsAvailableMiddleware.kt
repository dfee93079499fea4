/*
 * Turns each emission of the stamps repository's available-stamps flow into an
 * AvailableStampsLoaded effect. The incoming effects and state flows are ignored, so output
 * depends only on the repository.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Observes and receives available stamps
 */
class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<RecipeIngredientsEffect>, Flow<*>) -> Flow<RecipeIngredientsEffect.AvailableStampsLoaded> {

    /**
     * Emits one effect for every value the repository flow emits, and never ends on its own.
     */
    override fun invoke(
        effects: Flow<RecipeIngredientsEffect>,
        state: Flow<*>
    ): Flow<RecipeIngredientsEffect.AvailableStampsLoaded> = stampsRepository.availableStampsFlow
        .map(RecipeIngredientsEffect::AvailableStampsLoaded)
}
