/*
 * Builds a new component on each create call and returns its provided view model, cast unchecked
 * to the requested type.
 */
package com.torletor.platform.lentapay.choosebank

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ChooseBankViewModelFactory(
    private val factory: ChooseBankComponent.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create()
        return component.providesViewModelProvider.get() as T
    }
}
