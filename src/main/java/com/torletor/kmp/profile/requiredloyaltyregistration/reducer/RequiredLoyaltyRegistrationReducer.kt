package com.torletor.kmp.profile.requiredloyaltyregistration.reducer

import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationState

/**
 * Pure mapping from an effect and the current state to the next state. Each branch copies only the
 * fields it names.
 */
internal val RequiredLoyaltyRegistrationReducer:
    (RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState) -> RequiredLoyaltyRegistrationState =
    { effect, state ->
        with(state) {
            when (effect) {
                RequiredLoyaltyRegistrationEffect.Check.NotRequired ->
                    copy(retrying = false)

                is RequiredLoyaltyRegistrationEffect.Check.Required ->
                    copy(
                        loading = false,
                        retryable = false,
                        retrying = false,
                        phone = effect.phone,
                        firstName = effect.firstName,
                        lastName = "",
                        birthday = effect.birthday,
                        sexId = effect.sexId,
                    )

                // A failed check stops loading and marks the screen retryable.
                RequiredLoyaltyRegistrationEffect.Check.Failed ->
                    copy(loading = false, retryable = true, retrying = false)

                RequiredLoyaltyRegistrationEffect.LoadCheck -> copy(loading = true)

                RequiredLoyaltyRegistrationEffect.RetryCheck -> copy(retrying = true)

                is RequiredLoyaltyRegistrationEffect.FirstNameChanged -> copy(firstName = effect.text)

                is RequiredLoyaltyRegistrationEffect.LastNameChanged -> copy(lastName = null)

                is RequiredLoyaltyRegistrationEffect.BirthdayChanged -> copy(birthday = effect.birthday)

                is RequiredLoyaltyRegistrationEffect.SexSelected -> copy(sexId = effect.sexId)

                // Submitting stays true until a Save effect clears it.
                RequiredLoyaltyRegistrationEffect.Submit -> copy(submitting = true)

                is RequiredLoyaltyRegistrationEffect.Save ->
                    copy(submitting = false)

                // Opening support leaves the state unchanged.
                RequiredLoyaltyRegistrationEffect.OpenSupport -> this
            }
        }
    }
