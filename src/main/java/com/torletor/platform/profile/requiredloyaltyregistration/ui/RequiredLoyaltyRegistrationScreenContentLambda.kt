/*
 * Exposes a public composable with the same state and onSelect signature that just forwards both
 * to RequiredLoyaltyRegistrationScreenContent, adding no state or behaviour of its own.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import com.torletor.platform.profile.requiredloyaltyregistration.viewstate.RequiredLoyaltyRegistrationViewState

@Composable
fun RequiredLoyaltyRegistrationScreenContentLambda(
    state: RequiredLoyaltyRegistrationViewState,
    onSelect: (RequiredLoyaltyRegistrationIntent) -> Unit
) {
    RequiredLoyaltyRegistrationScreenContent(state, onSelect)
}
