/*
 * Builds the tutorial view model from a component created with the screen arguments, ignoring the
 * requested class and casting the result unchecked.
 */
package com.torletor.platform.loyalty.tutorial

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class TutorialViewModelFactory(
    private val factory: TutorialComponent.Factory,
    private val arguments: TutorialArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory
            .create(arguments)
            .providesViewModelProvider
            .get() as T
    }
}
