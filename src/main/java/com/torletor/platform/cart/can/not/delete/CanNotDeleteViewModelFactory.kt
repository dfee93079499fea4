/*
 * Creates a new subcomponent on each call and returns the view model it provides, cast to the
 * requested type.
 */
package com.torletor.platform.cart.can.not.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CanNotDeleteViewModelFactory(
    private val factory: CanNotDeleteComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create().providesViewModelProvider.get() as T
}
