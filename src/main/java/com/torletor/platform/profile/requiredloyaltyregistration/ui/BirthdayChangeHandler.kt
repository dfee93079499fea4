/*
 * Adapts a (Long) -> Unit listener: each millisecond value becomes a BirthdayChanged intent passed
 * to the intent callback.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent

internal class BirthdayChangeHandler(
    private val onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
) : (Long) -> Unit {

    override fun invoke(millis: Long) {
        onIntent(RequiredLoyaltyRegistrationIntent.BirthdayChanged(millis))
    }
}
