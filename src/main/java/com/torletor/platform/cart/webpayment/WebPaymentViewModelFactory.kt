/*
 * Each create call builds a new component from the stored arguments and returns that component's
 * provided view model. modelClass is not read, and the unchecked cast assumes the caller asked for
 * that view model's type.
 */
package com.torletor.platform.cart.webpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class WebPaymentViewModelFactory(
    private val factory: WebPaymentComponent.Factory,
    private val arguments: WebPaymentArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
