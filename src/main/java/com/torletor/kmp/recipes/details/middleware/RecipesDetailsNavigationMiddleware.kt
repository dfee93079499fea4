/*
 * Middleware that listens to the effect stream and answers only OpenRecipeIngredients with a
 * navigation effect. It ignores every other effect. The navigation effect combines the recipe id
 * from config with the name and goods read from the state flow.
 */
package com.torletor.kmp.recipes.details.middleware

import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

// Turns OpenRecipeIngredients into navigation to the ingredients screen of the current recipe.
fun recipesDetailsNavigationMiddleware(
    config: RecipesDetailsConfig,
): (Flow<RecipesDetailsEffect>, Flow<RecipesDetailsState>) -> Flow<RecipesDetailsEffect> = { effects, states ->
    channelFlow {
        effects.collect {
            when (it) {
                is RecipesDetailsEffect.OpenRecipeIngredients -> {
                    // first() suspends until the state flow gives a value. Because this runs
                    // inside collect, later effects wait until then.
                    val state = states.first()
                    // goodIds must be a concrete ArrayList to match the effect's field; with no
                    // goods it is empty.
                    send(
                        RecipesDetailsEffect.Navigation.OpenIngredients(
                            recipeId = config.recipeId,
                            recipeName = state.name,
                            goodIds = state.goods.mapTo(ArrayList()) { good -> good.id },
                        )
                    )
                }
                else -> Unit
            }
        }
    }
}
