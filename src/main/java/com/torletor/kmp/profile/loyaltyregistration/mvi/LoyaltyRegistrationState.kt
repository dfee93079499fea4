package com.torletor.kmp.profile.loyaltyregistration.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

data class LoyaltyRegistrationState(
    val name: NameTextField,
    val email: EmailTextField,
    val lastName: String,
    val birthday: String?,
    val showLoading: Boolean,
    val isBirthdayEditable: Boolean,
    val profileFailure: ProfileFailure?,
    val showUndefinedError: Boolean,
    val isShowButtonWithLoader: Boolean,
    val source: String,
) {
    data class NameTextField(
        val text: String,
        val isValid: Boolean,
        val error: FieldError?,
    ) {
        enum class FieldError {
            FIRST_INIT_DUMMY,
            EMPTY_FIELD,
            MIN_LENGTH,
            UNAVAILABLE_SYMBOL,
            EMPTY,
            LENGTH_EXCEED,
            SYMBOLS_RESTRICTION,
        }
    }

    data class EmailTextField(
        val text: String,
        val isValid: Boolean,
        val hasError: Boolean,
    )
}
