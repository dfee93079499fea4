/*
 * Creates ForgottenItemsViewModel through a ForgottenItemsComponent built from the stored
 * arguments, and throws for any other ViewModel class.
 */
package com.torletor.platform.forgottenitems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ForgottenItemsViewModelFactory(
    private val componentFactory: ForgottenItemsComponent.Factory,
    private val arguments: ForgottenItemsArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ForgottenItemsViewModel::class.java)) {
            // A new component is built on every create call, so nothing carries over from an
            // earlier one.
            val component = componentFactory.create(arguments)
            return component.providesViewModelProvider.get() as T
        }
        // Any class that fails the check above is rejected here.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
