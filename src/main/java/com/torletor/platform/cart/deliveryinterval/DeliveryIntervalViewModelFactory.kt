/*
 * Creates a new DeliveryIntervalComponent from the arguments on each create call and returns its
 * provider's instance cast to T, without consulting modelClass.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class DeliveryIntervalViewModelFactory(
    private val factory: DeliveryIntervalComponent.Factory,
    private val arguments: DeliveryIntervalArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
