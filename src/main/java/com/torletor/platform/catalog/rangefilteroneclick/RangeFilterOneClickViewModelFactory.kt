/*
 * On each create call, builds a new subcomponent from the stored arguments and returns the view
 * model from that subcomponent's provider.
 */
package com.torletor.platform.catalog.rangefilteroneclick

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Фабрика для создания [RangeFilterOneClickViewModel].
 */
public class RangeFilterOneClickViewModelFactory(
    private val factory: RangeFilterOneClickComponent.Factory,
    private val arguments: RangeFilterOneClickArguments,
) : ViewModelProvider.Factory {

    /**
     * Unchecked: the provider's view model is returned as T, whatever class was requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create(arguments)
        val viewModel = component.providesViewModelProvider.get()
        return viewModel as T
    }
}
