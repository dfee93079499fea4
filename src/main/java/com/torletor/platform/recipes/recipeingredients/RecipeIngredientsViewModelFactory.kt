/*
 * ViewModelProvider factory that builds a RecipeIngredientsComponent from the screen arguments and
 * returns the ViewModel that component provides.
 */
package com.torletor.platform.recipes.recipeingredients

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RecipeIngredientsViewModelFactory(
    private val factory: RecipeIngredientsComponent.Factory,
    private val args: RecipeIngredientsArguments
) :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored: each call builds a fresh component, and the unchecked cast
        // assumes the requested class is this screen's ViewModel.
        return factory.create(args)
            .providesViewModelProvider
            .get() as T
    }
}
