/*
 * Serves MyDataViewModel to ViewModelProvider: each create call builds a new component and returns
 * the view model it provides.
 */
package com.torletor.platform.profile.mydata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class MyDataViewModelFactory(
    private val factory: MyDataComponent.Factory,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create().providesViewModelProvider.get() as T
    }
}
