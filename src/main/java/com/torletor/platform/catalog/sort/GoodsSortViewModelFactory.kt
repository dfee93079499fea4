/*
 * Builds the sort view model from a new subcomponent made from the arguments. The requested
 * modelClass is ignored, and the result is cast without a check.
 */
package com.torletor.platform.catalog.sort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsSortViewModelFactory(
    val factory: GoodsSortComponent.Factory,
    val arguments: GoodsSortArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).providesViewModelProvider.get()
            as T
    }
}
