/*
 * Creates the dialog view model by building a new subcomponent from the arguments on each call and
 * taking the view model from its provider.
 */
package com.torletor.platform.lentapay.choosebank.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class ChooseBankDialogViewModelFactory(
    private val factory: ChooseBankDialogComponent.Factory,
    val arguments: ChooseBankDialogArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
