/*
 * Builds a fresh component from the injected factory on each create call and returns the view
 * model from its provider. The cast to T is unchecked, and modelClass is never compared.
 */
package com.torletor.platform.available.discounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.availableDiscounts.AvailableDiscountsInfoComponent

class AvailableDiscountsInfoViewModelFactory(
    private val factory: AvailableDiscountsInfoComponent.Factory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
