/*
 * On submit, marks each failing field's error as shown through the shared MutableState flags. It
 * then scrolls to the bottom when only the sex choice fails, or sends Submit when no field fails.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class FormSubmitAction(
    private val nameError: LoyaltyNameFieldError?,
    private val birthdayError: LoyaltyBirthdayFieldError?,
    private val sexError: Boolean,
    private val scope: CoroutineScope,
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
    private val nameErrorShown: MutableState<Boolean>,
    private val birthdayErrorShown: MutableState<Boolean>,
    private val sexErrorShown: MutableState<Boolean>,
    private val scrollState: ScrollState,
) : () -> Unit {

    override fun invoke() {
        val hasNameError = nameError != null
        if (hasNameError) {
            nameErrorShown.value = true
        }
        // Only a Required birthday error is flagged as shown here; any other non-null birthday
        // error is not shown by this step, yet it still blocks both the scroll and Submit below.
        if (birthdayError == LoyaltyBirthdayFieldError.Required) {
            birthdayErrorShown.value = true
        }
        if (sexError) {
            sexErrorShown.value = true
        }
        // Only the sex field is left invalid: scroll it into view
        if (!hasNameError && birthdayError == null && sexError) {
            scope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
        }
        // Example: nameError null, birthdayError null and sexError false sends Submit; with
        // sexError true it scrolls instead and sends nothing.
        if (!hasNameError && birthdayError == null && !sexError) {
            onIntent(RequiredLoyaltyRegistrationIntent.Submit)
        }
    }
}
