/*
 * Creates the checklist view model by building a component from the factory with the screen
 * arguments and taking the view model from that component's provider.
 */
package com.torletor.platform.cart.orderchecklist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class OrderChecklistViewModelFactory(
    private val factory: OrderChecklistComponent.Factory,
    private val arguments: OrderChecklistArguments,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds a new component; modelClass is not consulted, and the provider's
        // result is cast to T.
        return factory.create(arguments = arguments).providesViewModelProvider.get() as T
    }
}
