/*
 * Builds the view model by creating a component for the given arguments and taking the view model
 * from its provider. Every create call builds a new component.
 */
package com.torletor.platform.lentapay.payment.confirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConfirmPaymentViewModelFactory(
    private val factory: ConfirmPaymentComponent.Factory,
    private val arguments: ConfirmPaymentArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).providesViewModelProvider.get().let { it as T }
    }
}
