/*
 * Creates a new WantToEditOrderComponent on each create call and casts the view model it provides
 * to T, whatever class is requested.
 */
package com.torletor.platform.cart.want.to.edit.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class WantToEditOrderViewModelFactory(
    private val factory: WantToEditOrderComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
