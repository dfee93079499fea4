/*
 * Holds what the registration screen renders: the editable fields, including a real lastName, plus
 * the saving, checking and check-outcome flags.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.mvi

data class RequiredLoyaltyRegistrationState(
    val phone: String,
    val firstName: String,
    val lastName: String,
    val birthday: String?,
    val sexId: Int?,
    val isSaving: Boolean,
    val continuation: RequiredLoyaltyRegistrationContinuation,
    val continuationScreenKey: String?,
    val checkFailed: Boolean,
    val checkPending: Boolean,
    val isChecking: Boolean,
)
