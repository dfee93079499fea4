/*
 * Adapts EnterSmsComponent.Factory to ViewModelProvider.Factory: each create call builds a new
 * subcomponent from the held arguments and returns the ViewModel it provides.
 */
package com.torletor.platform.auth.sms

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class EnterSmsFactory(
    private val factory: EnterSmsComponent.Factory,
    private val arguments: EnterSmsArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val component = factory.create(arguments)
        // The unchecked cast ignores modelClass, so a mismatched requested type fails only where
        // the caller uses the result.
        return component.provideViewModelProvider.get() as T
    }
}
