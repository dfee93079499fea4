/*
 * Factory builds a component from the registration arguments, and the component exposes one
 * ViewModel.
 */
package com.torletor.platform.profile.loyaltyregistration

import androidx.lifecycle.ViewModel

interface LoyaltyRegistrationComponent {
    val viewModel: ViewModel

    interface Factory {

        fun create(arguments: LoyaltyRegistrationArguments): LoyaltyRegistrationComponent
    }
}
