/*
 * Contract for the screen's model: an MVI model of state and effects that is also a coroutine
 * scope.
 */
package com.torletor.platform.recipes.recipeingredients.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface RecipeIngredientsInteractor : Model<RecipeIngredientsState, RecipeIngredientsEffect>, CoroutineScope
