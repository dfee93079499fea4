/*
 * Builds a new component from the arguments on each create call and returns the view model from
 * its provider, cast unchecked to the requested type.
 */
package com.torletor.platform.cart.can.not.change

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CanNotChangeViewModelFactory(
    private val factory: CanNotChangeComponent.Factory,
    private val arguments: CanNotChangeArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T

}
