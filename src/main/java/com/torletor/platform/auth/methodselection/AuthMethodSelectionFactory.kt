/*
 * Serves as the ViewModelProvider factory: each create call builds a new subcomponent from the
 * stored arguments and returns the view model it provides, ignoring modelClass.
 */
package com.torletor.platform.auth.methodselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AuthMethodSelectionFactory(
    private val factory: AuthMethodSelectionComponent.Factory,
    private val arguments: AuthMethodSelectionArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).provideViewModelProvider.get() as T
    }
}
