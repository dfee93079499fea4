/*
 * Defines every input the loyalty registration store accepts as one sealed hierarchy, so a when
 * over it can be exhaustive. Navigation and Analytics are sealed sub-interfaces. Profile,
 * NameField, EmailField and Registration are plain objects that serve only as namespaces, and
 * their nested types implement the root interface directly.
 */
package com.torletor.kmp.profile.loyaltyregistration.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface LoyaltyRegistrationEffect {
    sealed interface Navigation : LoyaltyRegistrationEffect {
        data object Back : Navigation
        data object BackAfterSuccess : Navigation
    }

    sealed interface Analytics : LoyaltyRegistrationEffect {
        data object ScreenOpen : Analytics
        data object NameLoyaltyPressed : Analytics
        data object EmailLoyaltyPressed : Analytics
        data object ConfirmBirthDayLoyaltyPressed : Analytics
        data object BirthDayLoyaltyPressed : Analytics
        data object UserUpdate : Analytics

        data class UserUpdateError(
            val message: String,
        ) : Analytics
    }

    /**
     * Profile itself is not an effect and cannot be dispatched; only its nested members can, for
     * example Profile.Load.
     */
    data object Profile {
        data object Load : LoyaltyRegistrationEffect
        data object Retry : LoyaltyRegistrationEffect

        /**
         * The birthday may be null, and isBirthdayEditable is carried separately from whether a
         * birthday is present.
         */
        data class Fetched(
            val firstName: String,
            val lastName: String,
            val email: String,
            val birthday: String?,
            val isBirthdayEditable: Boolean,
        ) : LoyaltyRegistrationEffect

        data class Failed(
            val failure: ProfileFailure,
        ) : LoyaltyRegistrationEffect
    }

    data class ChangeBirthday(
        val birthday: String,
    ) : LoyaltyRegistrationEffect

    data object NameField {
        data class InputAndSymbolValidation(val text: String) : LoyaltyRegistrationEffect
        data class LengthValidation(val text: String) : LoyaltyRegistrationEffect
    }

    data object EmailField {
        data class Input(val text: String) : LoyaltyRegistrationEffect
        /**
         * The pattern check result travels with the exact text it was computed for.
         */
        data class Validation(val text: String, val matchesPattern: Boolean) : LoyaltyRegistrationEffect
    }

    /**
     * Start and Failed are separate effects, so a failure carries its ProfileFailure.
     */
    data object Registration {
        data object Start : LoyaltyRegistrationEffect
        data class Failed(val failure: ProfileFailure) : LoyaltyRegistrationEffect
    }
}
