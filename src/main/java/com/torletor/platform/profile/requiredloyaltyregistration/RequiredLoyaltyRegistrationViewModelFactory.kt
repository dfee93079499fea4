/*
 * Supplies the required loyalty registration view model to ViewModelProvider by building a
 * component from the stored arguments and taking its view model provider.
 */
package com.torletor.platform.profile.requiredloyaltyregistration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RequiredLoyaltyRegistrationViewModelFactory(
    private val factory: RequiredLoyaltyRegistrationComponent.Factory,
    private val arguments: RequiredLoyaltyRegistrationArguments,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new component, and modelClass is not consulted.
        return factory.create(arguments).providesViewModelProvider.get() as T
    }
}
