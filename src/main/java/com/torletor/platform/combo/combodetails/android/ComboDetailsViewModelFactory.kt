/*
 * ViewModelProvider factory that builds a new combo details subcomponent from the stored arguments
 * and returns the view model it provides.
 */
package com.torletor.platform.combo.combodetails.android

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.combo.combodetails.ComboDetailsArguments
import com.torletor.platform.combo.combodetails.ComboDetailsComponent

class ComboDetailsViewModelFactory(
    private val factory: ComboDetailsComponent.Factory,
    private val arguments: ComboDetailsArguments,
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the result is cast unchecked, so asking for another class fails
     * only where the value is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory
            .create(arguments)
            .providesViewModelProvider
            .get() as T
    }
}
