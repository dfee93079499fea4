/*
 * Builds a new component on each create call and returns the view model from its provider.
 */
package com.torletor.platform.cart.sbppromo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SbpPromoViewModelFactory(
    private val factory: SbpPromoComponent.Factory,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the result is cast to T.
        return factory.create().providesViewModelProvider.get() as T
    }
}
