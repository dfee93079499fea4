/*
 * Builds the view model through the provider of the subcomponent returned by each create call,
 * ignoring the requested class.
 */
package com.lansatec.clubs.barclub

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BarClubViewModelFactory(
    private val factory: BarClubComponent.Factory,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create().provideViewModelProvider.get() as T
    }
}
