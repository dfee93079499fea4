/*
 * Supplies a view model by building the cart finish subcomponent from fixed arguments.
 */
package com.torletor.platform.cart.finish

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CartFinishFactory(
    private val factory: CartFinishComponent.Factory,
    private val arguments: CartFinishArguments
) : ViewModelProvider.Factory {

    /**
     * Ignores modelClass: each call runs factory.create with the stored arguments, takes the
     * subcomponent's view model provider and casts its result to T unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments)
            .provideViewModelProvider
            .get() as T
    }
}
