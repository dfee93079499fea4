/*
 * Adapts the subcomponent factory to ViewModelProvider. Each create builds a new subcomponent from
 * the stored arguments and returns its view model, with an unchecked cast to the requested class.
 */
package com.torletor.platform.auth.confirmcall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ConfirmPhoneCallFactory(
    private val factory: ConfirmPhoneCallComponent.Factory,
    private val arguments: ConfirmPhoneCallArguments,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(arguments)
            .provideViewModelProvider
            .get() as T
    }
}
