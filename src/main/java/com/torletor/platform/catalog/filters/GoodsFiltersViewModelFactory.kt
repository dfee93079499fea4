/*
 * Supplies the filters view model to ViewModelProvider from a component built with the stored
 * arguments.
 */
package com.torletor.platform.catalog.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsFiltersViewModelFactory(
    private val factory: GoodsFiltersComponent.Factory,
    private val arguments: GoodsFiltersArguments,
) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; the provided instance is cast to whatever T was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T
}
