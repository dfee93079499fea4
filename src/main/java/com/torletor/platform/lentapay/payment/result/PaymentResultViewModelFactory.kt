/*
 * Builds the payment result ViewModel from a new component made with the stored arguments,
 * ignoring the requested class.
 */
package com.torletor.platform.lentapay.payment.result

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PaymentResultViewModelFactory(
    val factory: PaymentResultComponent.Factory,
    val arguments: PaymentResultArguments,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(c: Class<T>): T {
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
