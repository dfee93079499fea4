/*
 * Supplies the view model to ViewModelProvider from a new overlay subcomponent on each call;
 * modelClass is ignored, so it only suits this view model.
 */
package com.torletor.platform.storeautodetection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class StoreAutodetectionViewModelFactory(
    private val factory: StoreAutodetectionOverlayComponent.Factory,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create().providesViewModelProvider.get() as T
}
