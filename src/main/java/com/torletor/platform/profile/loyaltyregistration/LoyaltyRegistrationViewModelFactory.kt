/*
 * Builds the screen's view model by creating a component from the stored arguments and returning
 * that component's `viewModel`, cast to whatever class is requested.
 */
package com.torletor.platform.profile.loyaltyregistration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class LoyaltyRegistrationViewModelFactory(
    private val factory: LoyaltyRegistrationComponent.Factory,
    private val arguments: LoyaltyRegistrationArguments,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
        factory
            .create(arguments)
            .viewModel as VM
}
