/*
 * Adapts a dependency component to ViewModelProvider, so the categories view model is created with
 * its screen arguments.
 */
package com.torletor.platform.loyalty.categories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class CategoriesViewModelFactory(
    private val factory: CategoriesComponent.Factory,
    private val arguments: CategoriesArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(aClass: Class<T>): T {
        // A new component is built on every call, and the requested class is never checked before
        // the cast.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
