/*
 * Builds a fresh CustomQuantityComponent from the injected factory on each create call and returns
 * what its provideViewModelProvider.get() gives, cast to T.
 */
package com.torletor.platform.goods.customquantity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CustomQuantityViewModelFactory(
    private val factory: CustomQuantityComponent.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory
            .create()
            .provideViewModelProvider
            .get() as T
    }
}
