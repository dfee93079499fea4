/*
 * Supplies the start-rate view model by building a component from the stored arguments on each
 * create call.
 */
package com.torletor.platform.rate.startrateorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class StartRateOrderViewModelFactory(
    private val factory: StartRateOrderComponent.Factory,
    private val arguments: StartRateOrderArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored; whatever the provider returns is cast to T unchecked.
        return factory
            .create(arguments)
            .providesViewModelProvider
            .get() as T
    }
}
