/*
 * Creates the listing ViewModel by building a GoodsListingComponent for the given arguments and
 * taking it from that component's provider; modelClass is ignored and the result is cast unchecked
 * to T.
 */
package com.torletor.platform.catalog.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GoodsListingViewModelFactory(
    private val factory: GoodsListingComponent.Factory,
    private val arguments: GoodsListingArguments,
) : ViewModelProvider.Factory {

    /**
     * Every call builds a fresh component from the same arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory
            .create(arguments)
            .providesViewModelProvider
            .get() as T
}
