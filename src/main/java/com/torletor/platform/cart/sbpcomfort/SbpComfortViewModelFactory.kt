/*
 * Every create call builds a new component from the factory and returns its provided view model,
 * cast unchecked to the requested type.
 */
package com.torletor.platform.cart.sbpcomfort

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class SbpComfortViewModelFactory(private val factory: SbpComfortComponent.Factory) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create().providesViewModelProvider.get() as T
    }
}
