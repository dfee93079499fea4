/*
 * Adapts the Dagger factory to ViewModelProvider: each create call builds a new subcomponent from
 * the stored arguments and returns its provided view model.
 */
package com.torletor.platform.auth.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EnterPhoneFactory(
    private val factory: EnterPhoneComponent.Factory,
    private val arguments: EnterPhoneArguments
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(arguments).provideViewModelProvider.get() as T
    }

}
