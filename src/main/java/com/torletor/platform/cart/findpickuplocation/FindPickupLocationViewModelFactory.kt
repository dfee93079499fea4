/*
 * Creates a new subcomponent from the arguments and returns its provided view model, cast to the
 * requested type without checking modelClass.
 */
package com.torletor.platform.cart.findpickuplocation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class FindPickupLocationViewModelFactory(
    private val factory: FindPickupLocationComponent.Factory,
    private val arguments: FindPickupLocationArguments,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
