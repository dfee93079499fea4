/*
 * Builds the screen's view model through a component made from the given factory and arguments.
 */
package com.torletor.platform.catalog.subcategories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GoodsSubCategoriesViewModelFactory(
    private val factory: GoodsSubCategoriesComponent.Factory,
    private val arguments: GoodsSubCategoriesArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call makes a new component and returns the view model it provides. modelClass is
        // not checked, so the cast is unchecked.
        return factory.create(arguments = arguments).providesViewModelProvider.get() as T
    }
}
