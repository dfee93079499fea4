/*
 * Builds the search view model by creating a GoodsSearchComponent for the given arguments and
 * taking the view model from its provider.
 */
package com.torletor.platform.catalog.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
internal class GoodsSearchViewModelFactory(
    private val factory: GoodsSearchComponent.Factory,
    private val arguments: GoodsSearchArguments
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast relies on callers asking only for GoodsSearchViewModel. Each call builds
     * a new component.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T
}
