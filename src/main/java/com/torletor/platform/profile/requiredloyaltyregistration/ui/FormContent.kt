/*
 * Renders Form from a view state, passing the intent callback through as is.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.runtime.Composable
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import com.torletor.platform.profile.requiredloyaltyregistration.viewstate.RequiredLoyaltyRegistrationViewState

private class FormContent(
    private val state: RequiredLoyaltyRegistrationViewState,
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
    private val onAction: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        // onAction is wired to onOpenDatePicker, so callers must pass the action that opens the
        // date picker here, not a submit action.
        Form(
            state = state,
            onIntent = onIntent,
            onOpenDatePicker = onAction,
        )
    }
}
