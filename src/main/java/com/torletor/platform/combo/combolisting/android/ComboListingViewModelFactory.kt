/*
 * Builds the combo listing view model through a component created from the given arguments. It
 * returns that view model whatever class was requested.
 */
package com.torletor.platform.combo.combolisting.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.combo.combolisting.ComboListingArguments
import com.torletor.platform.combo.combolisting.ComboListingComponent

internal class ComboListingViewModelFactory(
    private val factory: ComboListingComponent.Factory,
    private val arguments: ComboListingArguments
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each create call builds a new component from the same arguments.
        val component = factory.create(arguments)
        return component.providesViewModelProvider.get() as T
    }
}
