/*
 * Supplies ViewModelProvider with a view model by building a new component from the injected
 * factory and taking the instance from its provider.
 */
package com.torletor.platform.cart.can.not.edit.again

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CanNotEditAgainViewModelFactory(
    private val factory: CanNotEditAgainComponent.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class is not checked, so the cast only holds when callers ask for
        // CanNotEditAgainViewModel.
        @Suppress("UNCHECKED_CAST")
        return factory
            .create()
            .providesViewModelProvider
            .get() as T
    }

}
