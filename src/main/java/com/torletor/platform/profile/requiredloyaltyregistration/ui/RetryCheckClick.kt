/*
 * Click listener that sends the argument-free RetryCheck intent through the intent callback each
 * time it is invoked.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent

internal class RetryCheckClick(
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onIntent(RequiredLoyaltyRegistrationIntent.RetryCheck)
    }
}
