/*
 * Makes the ViewModel by building a new subcomponent from the fixed arguments and taking the
 * ViewModel that the subcomponent provides.
 */
package com.torletor.platform.lentapay.accountedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AccountEditViewModelFactory(
    private val factory: AccountEditComponent.Factory,
    private val arguments: AccountEditArguments
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored. The result is cast without a check, so it only works when
        // AccountEditViewModel is asked for.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
