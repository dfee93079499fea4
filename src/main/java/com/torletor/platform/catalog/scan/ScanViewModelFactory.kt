/*
 * Builds the view model by creating a new scan subcomponent on each call and returning its
 * provided instance, whatever modelClass is asked for.
 */
package com.torletor.platform.catalog.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ScanViewModelFactory(
    private val factory: ScanComponent.Factory,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create()
        return component.providesViewModelProvider.get() as T
    }
}
