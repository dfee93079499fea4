/*
 * Builds a new component on every call and returns its provided view model; the cast is unchecked
 * and ignores modelClass.
 */
package com.torletor.platform.sharedoverlays.adult

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AdultViewModelFactory(val factory: AdultComponent.Factory) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create().providesViewModelProvider.get() as T
    }
}
