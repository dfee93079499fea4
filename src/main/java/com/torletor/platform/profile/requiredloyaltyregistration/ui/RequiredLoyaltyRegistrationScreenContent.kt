/*
 * Holds the view model and renders RequiredLoyaltyRegistrationScreen with it when invoked, so the
 * screen can be passed around as an object.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationViewModel

internal class RequiredLoyaltyRegistrationScreenContent(
    private val viewModel: RequiredLoyaltyRegistrationViewModel,
) {

    @Composable
    operator fun invoke() {
        RequiredLoyaltyRegistrationScreen(viewModel = viewModel)
    }
}
