/*
 * Adapts MyChildrenComponent.Factory to ViewModelProvider.Factory, so a new subcomponent is built
 * from the stored arguments whenever the store needs a view model.
 */
package com.torletor.platform.children.mychildren

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class MyChildrenViewModelFactory(
    private val factory: MyChildrenComponent.Factory,
    private val arguments: MyChildrenArguments,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not consulted. Whatever the provider returns is cast to T.
        return factory.create(arguments).provideViewModelProvider.get() as T
    }
}
