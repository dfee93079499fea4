/*
 * Builds the view model by creating a component for the stored arguments and taking its view model
 * provider. The result is cast to T without a check.
 */
package com.torletor.platform.rate.rateorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Фабрика [RateOrderViewModel].
 */
internal class RateOrderViewModelFactory(
    private val factory: RateOrderComponent.Factory,
    private val arguments: RateOrderArguments,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
