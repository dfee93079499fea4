/*
 * Each create call builds a fresh component from the stored arguments and returns the ViewModel
 * its provider yields, whatever class was requested.
 */
package com.torletor.platform.orderstatus

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.orderstatus.api.OrderStatusComponent

class OrderStatusFactory(
    private val factory: OrderStatusComponent.Factory,
    private val arguments: OrderStatusArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The cast is unchecked, so a type mismatch surfaces only where the caller uses the
        // result.
        return factory
            .create(arguments = arguments)
            .provideViewModelProvider
            .get() as T
    }
}
