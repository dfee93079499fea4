/*
 * Builds a component from the stored arguments and returns its provided view model, cast unchecked
 * to whatever type is requested, whatever modelClass is.
 */
package com.torletor.platform.catalog.filtersoneclick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
class FiltersOneClickViewModelFactory(
    private val factory: FiltersOneClickComponent.Factory,
    private val arguments: FiltersOneClickArguments,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments)
            .providesViewModelProvider
            .get() as T
}
