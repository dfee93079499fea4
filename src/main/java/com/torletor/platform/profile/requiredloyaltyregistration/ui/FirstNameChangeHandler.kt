/*
 * Adapts a (String) -> Unit listener: each text change is wrapped in a FirstNameChanged intent and
 * passed to the intent callback unchanged.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent

internal class FirstNameChangeHandler(
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
) : (String) -> Unit {

    override fun invoke(text: String) {
        onIntent(RequiredLoyaltyRegistrationIntent.FirstNameChanged(text))
    }
}
