/*
 * Android ViewModel that hands the UI the interactor's state stream and cancels the interactor's
 * coroutine scope when cleared; the mapper is only held here for callers to use.
 */
package com.torletor.platform.recipes.recipeingredients

import androidx.lifecycle.ViewModel
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsInteractor
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

class RecipeIngredientsViewModel(
    val interactor: RecipeIngredientsInteractor,
    val stateToViewStateMapper: RecipeIngredientsStateToViewStateMapper
) : ViewModel() {

    val stateFlow: StateFlow<RecipeIngredientsState> = interactor.stateFlow

    override fun onCleared() {
        // Cancels the interactor's scope job and every child coroutine launched in it before the
        // ViewModel finishes clearing.
        interactor.cancel()
        super.onCleared()
    }
}
