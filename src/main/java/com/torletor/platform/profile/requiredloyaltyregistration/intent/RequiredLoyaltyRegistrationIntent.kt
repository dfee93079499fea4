/*
 * Closed set of form actions: three carry a value (name text, birthday as a Long named millis, sex
 * id), three are bare signals, so a `when` over it must cover all six.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.intent

sealed interface RequiredLoyaltyRegistrationIntent {
    data class FirstNameChanged(val text: String) : RequiredLoyaltyRegistrationIntent
    data class BirthdayChanged(val millis: Long) : RequiredLoyaltyRegistrationIntent
    data class SexSelected(val sexId: Int) : RequiredLoyaltyRegistrationIntent
    data object Submit : RequiredLoyaltyRegistrationIntent
    data object RetryCheck : RequiredLoyaltyRegistrationIntent
    data object OpenSupport : RequiredLoyaltyRegistrationIntent
}
