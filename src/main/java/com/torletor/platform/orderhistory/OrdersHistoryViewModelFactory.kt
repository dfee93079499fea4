/*
 * Lets ViewModelProvider get the order history ViewModel from a newly created
 * OrderHistoryComponent, instead of building one by reflection.
 */
package com.torletor.platform.orderhistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class OrdersHistoryViewModelFactory(
    private val factory: OrderHistoryComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the cast below is unchecked, so asking for any other type
        // fails only where the result is used.
        val model = factory.create().providesViewModelProvider.get()

        @Suppress("UNCHECKED_CAST")
        return model as T
    }
}
