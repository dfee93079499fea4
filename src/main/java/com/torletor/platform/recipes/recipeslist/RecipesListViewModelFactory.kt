/*
 * Adapts the component factory to ViewModelProvider.Factory. Each create call builds a new
 * subcomponent for the stored source and returns its view model, whatever modelClass is requested.
 */
package com.torletor.platform.recipes.recipeslist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class RecipesListViewModelFactory(
    private val factory: RecipesListComponent.Factory,
    private val source: RecipeListSource
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val model = factory.create(source).providesViewModelProvider.get()
        return model as T
    }
}
