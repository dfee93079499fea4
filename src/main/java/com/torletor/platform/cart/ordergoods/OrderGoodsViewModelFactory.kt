/*
 * Builds the view model by creating a fresh component from the given factory and taking its
 * provider. The requested class is ignored, so the cast is unchecked.
 */
package com.torletor.platform.cart.ordergoods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class OrderGoodsViewModelFactory(private val factory: OrderGoodsComponent.Factory) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create().providesViewModelProvider.get() as T
    }
}
