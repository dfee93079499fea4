/*
 * Adapts the component factory to ViewModelProvider. Each create builds a new subcomponent and
 * returns its view model, cast unchecked to the requested type.
 */
package com.torletor.platform.cart.goods.to.order

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GoodsToOrderViewModelFactory(
    private val factory: GoodsToOrderComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
