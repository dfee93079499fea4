/*
 * Creates the receipt ViewModel for ViewModelProvider by building a ReceiptComponent from the
 * stored arguments and taking the ViewModel from its provider.
 */
package com.torletor.platform.receipt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.torletor.platform.cart.receipt.ReceiptArguments
import com.torletor.platform.cart.receipt.ReceiptComponent

internal class ReceiptViewModelFactory(
    private val factory: ReceiptComponent.Factory,
    private val arguments: ReceiptArguments,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored. Whatever the provider returns is cast to T without a check, and each
     * call builds a new component.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
