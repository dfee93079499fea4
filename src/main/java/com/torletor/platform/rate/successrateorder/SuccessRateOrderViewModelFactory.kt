package com.torletor.platform.rate.successrateorder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory of [SuccessRateOrderViewModel].
 *
 * @property factory The factory of the success rate order.
 * @property arguments The structure with the success rate order arguments.
 */
class SuccessRateOrderViewModelFactory(
    private val factory: SuccessRateOrderComponent.Factory,
    private val arguments: SuccessRateOrderArguments,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, so this always returns the component's view model. A mismatched
     * request fails only where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Creates a new component on every call.
        return factory.create(
            arguments,
        ).providesViewModelProvider.get() as T
    }
}
