/*
 * Builds the screen's ViewModel by creating a component from the arguments and casting the
 * ViewModel that the component provides to the requested type.
 */
package com.torletor.platform.lentapay.payment.types

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class LentaPayPaymentTypesViewModelFactory(
    private val factory: LentaPayPaymentTypesComponent.Factory,
    private val arguments: LentaPayPaymentTypesArguments,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create(arguments)
        @Suppress("UNCHECKED_CAST")
        return component.provideViewModelProvider.get() as T
    }
}
