/*
 * Builds the screen's ViewModel by creating a new component from the stored arguments on each
 * create call.
 */
package com.torletor.platform.cart.start.collect.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StartCollectOrderViewModelFactory(
    private val factory: StartCollectOrderComponent.Factory,
    private val arguments: StartCollectOrderArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The result is cast to T without checking modelClass.
        return factory
            .create(arguments)
            .providesViewModelProvider
            .get() as T
    }
}
