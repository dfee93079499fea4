/*
 * Ignores the requested class. Each create call builds a new component with
 * factory.create(arguments), takes the view model from its provider and casts it to T.
 */
package com.torletor.platform.cart.editaddresscheckout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class EditAddressCheckoutViewModelFactory(
    private val factory: EditAddressCheckoutComponent.Factory,
    private val arguments: EditAddressCheckoutArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(c: Class<T>) =
        factory.create(arguments).providesViewModelProvider.get() as T

}
