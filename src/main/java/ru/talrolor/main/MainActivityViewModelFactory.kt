/*
 * Builds MainActivityViewModel from one prebuilt Dependencies bundle, ignores the requested class,
 * and casts the result without a check.
 */
package ru.talrolor.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MainActivityViewModelFactory(
    val dependencies: MainActivityViewModel.Dependencies
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MainActivityViewModel(dependencies) as T
    }

}
