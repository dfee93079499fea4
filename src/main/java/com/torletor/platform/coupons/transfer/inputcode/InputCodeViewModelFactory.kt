/*
 * Creates the screen's ViewModel by building a component from the stored arguments and taking the
 * view model from that component's provider.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.coupons.transfer.InputCodeArguments
import com.torletor.platform.coupons.transfer.InputCodeComponent

internal class InputCodeViewModelFactory(
    private val factory: InputCodeComponent.Factory,
    private val inputCodeArguments: InputCodeArguments,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted, so the provided view model is cast unchecked to whatever T
     * the caller asked for.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(inputCodeArguments).providesViewModelProvider.get() as T
    }
}
