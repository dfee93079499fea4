/*
 * Builds the order-cancel ViewModel by creating a subcomponent from the stored arguments and
 * reading its ViewModel provider.
 */
package com.torletor.platform.cart.order.cancel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OrderCancelViewModelFactory(
    val subComponentFactory: OrderCancelComponent.Factory,
    val arguments: OrderCancelArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call creates a new subcomponent, and the unchecked cast returns that same ViewModel
        // type whatever modelClass asks for.
        return subComponentFactory.create(arguments).providesViewModelProvider.get() as T
    }
}
