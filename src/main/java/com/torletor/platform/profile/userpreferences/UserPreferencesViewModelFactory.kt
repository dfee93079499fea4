/*
 * Builds the view model by creating a new subcomponent and taking its provided instance, ignoring
 * the requested class and casting without a check.
 */
package com.torletor.platform.profile.userpreferences

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class UserPreferencesViewModelFactory(
    private val factory: UserPreferencesComponent.Factory
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(c: Class<T>): T {
        val model = factory.create().providesViewModelProvider.get()
        return model as T
    }
}
