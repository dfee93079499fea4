/*
 * Creates the screen's view model from a component built with the stored arguments.
 */
package com.torletor.platform.available.discounts.promocode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.availableDiscounts.AvailableDiscountsArguments
import com.torletor.platform.availableDiscounts.AvailableDiscountsComponent

class AvailableDiscountsViewModelFactory(
    private val factory: AvailableDiscountsComponent.Factory,
    private val arguments: AvailableDiscountsArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted; each call builds a fresh component from the arguments and
        // casts whatever its provider returns to T.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
