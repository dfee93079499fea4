/*
 * Maps each registration effect and the previous state to a new state, copying only the fields
 * that effect touches. Check results clear checkPending, and a required result also fills the form
 * from the effect. LoadCheck, Submit and RetryCheck raise isChecking, isSaving and checkPending,
 * while Save lowers isSaving.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.reducer

import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationState

internal val RequiredLoyaltyRegistrationReducer:
    (RequiredLoyaltyRegistrationEffect, RequiredLoyaltyRegistrationState) -> RequiredLoyaltyRegistrationState =
    { effect, state ->
        with(state) {
            when (effect) {
                // A not-required result only clears checkPending, so isChecking keeps whatever
                // value LoadCheck left.
                RequiredLoyaltyRegistrationEffect.Check.NotRequired ->
                    copy(checkPending = false)

                is RequiredLoyaltyRegistrationEffect.Check.Required ->
                    copy(
                        isChecking = false,
                        checkFailed = false,
                        checkPending = false,
                        phone = effect.phone,
                        firstName = effect.firstName,
                        lastName = "",
                        birthday = effect.birthday,
                        sexId = effect.sexId,
                    )

                // A failed check stops loading and raises checkFailed, and the form fields keep
                // their old values.
                RequiredLoyaltyRegistrationEffect.Check.Failed ->
                    copy(isChecking = false, checkFailed = true, checkPending = false)

                RequiredLoyaltyRegistrationEffect.LoadCheck -> copy(isChecking = true)

                RequiredLoyaltyRegistrationEffect.RetryCheck -> copy(checkPending = true)

                is RequiredLoyaltyRegistrationEffect.FirstNameChanged -> copy(firstName = effect.text)

                is RequiredLoyaltyRegistrationEffect.LastNameChanged -> copy(lastName = "")

                is RequiredLoyaltyRegistrationEffect.BirthdayChanged -> copy(birthday = effect.birthday)

                is RequiredLoyaltyRegistrationEffect.SexSelected -> copy(sexId = effect.sexId)

                RequiredLoyaltyRegistrationEffect.Submit -> copy(isSaving = true)

                is RequiredLoyaltyRegistrationEffect.Save ->
                    copy(isSaving = false)

                // OpenSupport returns the same state instance, so no observable state changes.
                RequiredLoyaltyRegistrationEffect.OpenSupport -> this
            }
        }
    }
