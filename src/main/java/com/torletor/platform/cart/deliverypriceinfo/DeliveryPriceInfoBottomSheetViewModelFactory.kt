/*
 * Supplies the sheet's ViewModel by building a component from the sheet arguments and taking the
 * ViewModel from that component's provider.
 */
package com.torletor.platform.cart.deliverypriceinfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DeliveryPriceInfoBottomSheetViewModelFactory(
    private val factory: DeliveryPriceInfoBottomSheetComponent.Factory,
    private val arguments: DeliveryPriceInfoBottomSheetArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never consulted, and each call builds a fresh component.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
