/*
 * Bridges the component factory into ViewModelProvider. Each create call builds a component with
 * the given arguments and returns its provided view model, cast unchecked to the requested class.
 */
package com.torletor.platform.mychoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class MyChoiceViewModelFactory(
    private val factory: MyChoiceComponent.Factory,
    private val arguments: MyChoiceArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory
            .create(arguments = arguments)
            .providesViewModelProvider
            .get() as T
    }
}
