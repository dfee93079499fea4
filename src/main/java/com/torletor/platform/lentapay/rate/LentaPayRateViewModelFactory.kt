/*
 * Ignores modelClass and casts the subcomponent's provided view model to T, so it is meant only
 * for LentaPayRateViewModel.
 */
package com.torletor.platform.lentapay.rate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class LentaPayRateViewModelFactory(
    private val factory: LentaPayRateComponent.Factory
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
