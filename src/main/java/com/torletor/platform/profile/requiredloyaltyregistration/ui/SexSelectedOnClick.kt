/*
 * Click listener that sends a SexSelected intent with the fixed sexId 1 through the intent
 * callback, whatever option it is attached to.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent

private class SexSelectedOnClick(
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onIntent(RequiredLoyaltyRegistrationIntent.SexSelected(sexId = 1))
    }
}
