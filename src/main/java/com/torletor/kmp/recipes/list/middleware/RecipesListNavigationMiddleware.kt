/*
 * Describes a middleware as a function that maps an effect flow and a state flow to a new effect
 * flow. Each RecipeClicked becomes an OpenDetails effect with the same id and name.
 */
package com.torletor.kmp.recipes.list.middleware

import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

// START navigation
// Turns recipe clicks into navigation to the recipe details; states are not used.
fun recipesListNavigationMiddleware(): (Flow<RecipesListEffect>, Flow<RecipesListState>) -> Flow<RecipesListEffect> =
    { effects, _ ->
        channelFlow {
            // Collection lasts as long as the effect flow does. Every other effect is dropped, so
            // the output holds only navigation effects.
            effects.collect { effect ->
                when (effect) {
                    is RecipesListEffect.RecipeClicked ->
                        send(
                            RecipesListEffect.Navigation.OpenDetails(
                                effect.recipeId,
                                effect.recipeName
                            )
                        )

                    else -> Unit
                }
            }
        }
    }
// END navigation
