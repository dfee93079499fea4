/*
 * Serves the lifecycle provider the similar-goods view model by building a component from the
 * stored arguments and taking its provided model.
 */
package com.torletor.platform.catalog.similar

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class GoodsSimilarViewModelFactory(
    private val factory: GoodsSimilarComponent.Factory,
    private val arguments: GoodsSimilarArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass goes unchecked; each call creates a fresh component from the same arguments.
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
