/*
 * Creates the search ViewModel by building a component from the screen arguments and taking the
 * ViewModel from that component's provider.
 */
package com.torletor.platform.receivemethod.search.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SearchAddressViewModelFactory(
    private val factory: SearchAddressComponent.Factory,
    private val arguments: SearchAddressArguments
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, so the provided instance is returned for any requested class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T
}
