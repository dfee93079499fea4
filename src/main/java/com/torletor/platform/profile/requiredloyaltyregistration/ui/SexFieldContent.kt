/*
 * Renders SexField with the chosen sex id, which is null when none is chosen, an error flag and
 * the intent callback, which is passed on unchanged.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent

private class SexFieldContent(
    private val sexId: Int?,
    private val hasError: Boolean,
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
) {

    @Composable
    operator fun invoke() {
        SexField(
            sexId = sexId,
            isError = hasError,
            onIntent = onIntent,
        )
    }
}
