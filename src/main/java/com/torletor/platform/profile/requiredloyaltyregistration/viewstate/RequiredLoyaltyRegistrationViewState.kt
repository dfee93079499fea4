/*
 * Display model produced by toViewState, holding the formatted phone, birthday as millis and as
 * text, and check flags.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.viewstate

data class RequiredLoyaltyRegistrationViewState(
    val phone: String,
    val firstName: String,
    val birthdayMillis: Long?,
    val formattedBirthday: String?,
    val sexId: Int?,
    val isSaving: Boolean,
    val checkFailed: Boolean,
    val checkPending: Boolean,
    val isChecking: Boolean,
)
