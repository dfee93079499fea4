/*
 * Turns each loyalty registration effect and the current state into the next state through one
 * reducer lambda, copying the state and changing only the fields that effect concerns. Profile
 * effects toggle the loading flag and stored failure, and registration effects toggle the button
 * loader. Name and email effects rebuild their text field objects with fresh validity and error
 * values. Name length validation does nothing while a name error is recorded, so a symbol error
 * set by the symbol check blocks it.
 */
package com.torletor.kmp.profile.loyaltyregistration.reducer

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState.EmailTextField
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState.NameTextField

/**
 * The lambda takes the effect first and the state second, and with(state) lets copy and fields
 * like name and email refer to the current state.
 */
val LoyaltyRegistrationReducer: Reducer<LoyaltyRegistrationState, LoyaltyRegistrationEffect> = { effect, state ->
    with(state) {
        when (effect) {
            is LoyaltyRegistrationEffect.ChangeBirthday -> {
                copy(birthday = effect.birthday)
            }

            is LoyaltyRegistrationEffect.Navigation,
            is LoyaltyRegistrationEffect.Analytics -> this

            is LoyaltyRegistrationEffect.Profile.Load -> {
                // A new load hides any earlier failure and undefined-error flag while the loader
                // shows.
                copy(
                    showLoading = true,
                    profileFailure = null,
                    showUndefinedError = false,
                )
            }

            is LoyaltyRegistrationEffect.Profile.Failed -> {
                // The failure is kept in state so it can be shown until a Load, Retry or Fetched
                // clears it.
                copy(
                    showLoading = false,
                    profileFailure = effect.failure,
                    showUndefinedError = false,
                )
            }

            is LoyaltyRegistrationEffect.Profile.Retry -> {
                // The previous profileFailure is cleared while the reload runs.
                copy(
                    showLoading = true,
                    showUndefinedError = false,
                    profileFailure = null,
                )
            }

            is LoyaltyRegistrationEffect.Profile.Fetched -> {
                // The name is valid only when the fetched first name is non-empty. Its error is
                // FIRST_INIT_DUMMY, which is non-null, so a LengthValidation arriving before any
                // InputAndSymbolValidation leaves the state unchanged. The email is marked valid
                // without any check.
                copy(
                    showLoading = false,
                    profileFailure = null,
                    showUndefinedError = false,
                    name = NameTextField(
                        text = effect.firstName,
                        isValid = effect.firstName.isNotEmpty(),
                        error = NameTextField.FieldError.FIRST_INIT_DUMMY,
                    ),
                    email = EmailTextField(
                        text = effect.email,
                        isValid = true,
                        hasError = false,
                    ),
                    lastName = effect.lastName,
                    birthday = effect.birthday,
                    isBirthdayEditable = effect.isBirthdayEditable
                )
            }

            is LoyaltyRegistrationEffect.Registration.Start -> {
                // Only the button loader changes, and every other field keeps its value.
                copy(
                    isShowButtonWithLoader = true,
                )
            }

            is LoyaltyRegistrationEffect.Registration.Failed -> {
                copy(
                    isShowButtonWithLoader = false,
                )
            }

            is LoyaltyRegistrationEffect.NameField.InputAndSymbolValidation -> {
                // Any character outside Cyrillic letters, space and hyphen counts, so "Anna" is
                // flagged but "Анна-Мария" is not.
                val hasUnavailableSymbols = effect.text.contains(NAME_SYMBOLS)
                val symbolCheck = hasUnavailableSymbols && effect.text.isNotBlank()
                copy(
                    name = NameTextField(
                        text = effect.text,
                        isValid = !symbolCheck,
                        error = when (hasUnavailableSymbols) {
                            true -> NameTextField.FieldError.UNAVAILABLE_SYMBOL
                            false -> null
                        }
                    ),
                )
            }

            is LoyaltyRegistrationEffect.NameField.LengthValidation -> {
                when {
                    // An existing error short-circuits, and the new text from this effect is then
                    // not stored either.
                    name.error != null -> {
                        this
                    }

                    else -> {
                        // This is false for any single character and for blank text, matching the
                        // MIN_LENGTH and EMPTY_FIELD errors below.
                        val lengthCheck = effect.text.length != 1 && effect.text.isNotBlank()
                        copy(
                            name = NameTextField(
                                text = effect.text,
                                isValid = lengthCheck,
                                error = when {
                                    // Length is tested before blankness, so a single space gets
                                    // MIN_LENGTH and "" gets EMPTY_FIELD.
                                    effect.text.length == 1 -> {
                                        NameTextField.FieldError.MIN_LENGTH
                                    }
                                    effect.text.isBlank() -> {
                                        NameTextField.FieldError.EMPTY_FIELD
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            ),
                        )
                    }
                }
            }

            is LoyaltyRegistrationEffect.EmailField.Input -> {
                // Only the text changes, and the old validity flags stay until a Validation effect
                // recomputes them.
                copy(
                    email = EmailTextField(
                        text = effect.text,
                        isValid = email.isValid,
                        hasError = email.hasError
                    ),
                )
            }

            is LoyaltyRegistrationEffect.EmailField.Validation -> {
                val valid = effect.matchesPattern &&
                        effect.text.isNotEmpty() &&
                        !effect.text.contains(".@") &&
                        effect.text.first() != '.'
                copy(
                    email = EmailTextField(
                        text = effect.text,
                        isValid = valid || effect.text.isBlank(),
                        hasError = !valid && effect.text.isNotBlank()
                    )
                )
            }
        }
    }
}

private val NAME_SYMBOLS = """[^А-Яа-яЁё -]""".toRegex()
