/*
 * Creates a fresh Dagger subcomponent on each create call and returns its provided view model,
 * cast to the requested type.
 */
package com.torletor.platform.lentapay.approvement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class LentaPayApprovementViewModelFactory(
    private val factory: LentaPayApprovementComponent.Factory
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        with(factory.create()) {
            return providesViewModelProvider.get() as T
        }
    }
}
