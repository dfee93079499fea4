/*
 * Builds SoftUpdateViewModel through a new Dagger soft-update subcomponent, whatever class is
 * requested.
 */
package com.torletor.platform.inappupdate.soft

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SoftUpdateViewModelFactory(
    private val factory: SoftUpdateComponent.Factory,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A new subcomponent is built on each create call, and the unchecked cast returns a
        // SoftUpdateViewModel for any requested class.
        val component = factory.create()
        val model: SoftUpdateViewModel = component.providesViewModelProvider.get()
        return model as T
    }
}
