/*
 * Lets ViewModelProvider get the checkout view model from a checkout component built with the
 * stored arguments.
 */
package com.torletor.platform.cart.checkout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class CheckoutViewModelFactory(
    private val factory: CheckoutComponent.Factory,
    private val arguments: CheckoutArguments
) : ViewModelProvider.Factory {

    /**
     * modelClass is never consulted. Each call builds a new component and returns its view model,
     * cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>
    ): T = factory.create(arguments).viewModel as T
}
