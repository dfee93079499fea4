/*
 * Adapts the component factory to ViewModelProvider.Factory. Each create call builds a new
 * component from the stored arguments and returns the ViewModel from that component's provider.
 */
package com.lansatec.cardnumberone.stamps.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.cardnumberone.api.stamps.ProductForStampsArguments

class ProductForStampsFactory(
    private val args: ProductForStampsArguments,
    private val factory: ProductForStampsComponent.Factory
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked and the cast is unchecked, so callers must ask for the ViewModel
     * type that the component provides.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(
            arguments = args
        ).providesViewModelProvider.get() as T
    }
}
