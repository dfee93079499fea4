/*
 * Builds the repeat-payment view model by creating a component from the injected factory with the
 * payment arguments and returning its viewModel, without checking the requested class.
 */
package com.torletor.platform.cart.repeatpayment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.cart.PaymentArguments

internal class RepeatPaymentViewModelFactory(
    private val factory: RepeatPaymentComponent.Factory,
    private val arguments: PaymentArguments
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).viewModel as T
    }
}
