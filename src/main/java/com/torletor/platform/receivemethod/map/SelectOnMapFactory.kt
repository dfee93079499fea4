/*
 * Adapts SelectOnMapComponent.Factory to ViewModelProvider.Factory. Each create call builds a new
 * component from the fixed constructor arguments and returns its view model, unchecked-cast to the
 * requested class.
 */
package com.torletor.platform.receivemethod.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SelectOnMapFactory(
    private val factory: SelectOnMapComponent.Factory,
    private val shownSource: SelectOnMapShownSource,
    private val storesMapArguments: StoresMapArguments,
    private val deeplink: String?
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(shownSource, storesMapArguments, deeplink).viewModel as T
}
