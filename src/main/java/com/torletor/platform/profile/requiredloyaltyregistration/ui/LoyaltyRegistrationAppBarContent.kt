/*
 * Renders LoyaltyRegistrationAppBar, which takes no arguments, each time it is invoked.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable

internal class LoyaltyRegistrationAppBarContent {

    @Composable
    operator fun invoke() {
        LoyaltyRegistrationAppBar()
    }
}
