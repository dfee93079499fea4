/*
 * Builds a new subcomponent on every create call and returns the view model from that
 * subcomponent's provider.
 */
package com.torletor.platform.inappupdate.hardupdate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HardUpdateViewModelFactory(
    private val factory: HardUpdateComponent.Factory,
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked: whatever class is requested receives the hard update view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
