/*
 * Builds the view model by creating a new component from the stored arguments and taking its
 * provider's instance. modelClass is never consulted, and the cast to T is unchecked.
 */
package com.torletor.platform.receivemethod.search.stores

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SearchStoresViewModelFactory(
    private val factory: SearchStoresComponent.Factory,
    private val arguments: SearchStoresArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory
            .create(arguments)
            .providesViewModelProvider
            .get() as T
    }
}
