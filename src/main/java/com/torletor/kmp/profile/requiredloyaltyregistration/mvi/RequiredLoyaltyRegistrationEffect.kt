/*
 * Lists the inputs the registration store accepts: user actions, field edits, and the results of
 * the check and of saving. Results are grouped under the sealed Check and Save interfaces, so a
 * when over them can be exhaustive. Plain actions are data objects, and edits carry the new value.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.mvi

import com.torletor.kmp.profile.repository.ProfileFailure

sealed interface RequiredLoyaltyRegistrationEffect {
    data object LoadCheck : RequiredLoyaltyRegistrationEffect
    data object RetryCheck : RequiredLoyaltyRegistrationEffect
    data object OpenSupport : RequiredLoyaltyRegistrationEffect
    data object Submit : RequiredLoyaltyRegistrationEffect
    data class FirstNameChanged(val text: String) : RequiredLoyaltyRegistrationEffect
    /**
     * A plain class with no properties uses identity equality, so two instances are never equal to
     * each other.
     */
    class LastNameChanged : RequiredLoyaltyRegistrationEffect
    data class BirthdayChanged(val birthday: String) : RequiredLoyaltyRegistrationEffect
    data class SexSelected(val sexId: Int) : RequiredLoyaltyRegistrationEffect

    sealed interface Check : RequiredLoyaltyRegistrationEffect {
        /**
         * Carries the prefill values returned when the check says registration is needed. Like the
         * config, it hashes and prints an empty last name that it does not store.
         */
        data class Required(
            val phone: String,
            val firstName: String,
            val birthday: String?,
            val sexId: Int?,
        ) : Check {
            // The last name is not carried here; it counts as an empty string.
            override fun hashCode(): Int {
                var result = phone.hashCode()
                result = 31 * result + firstName.hashCode()
                // The empty-string hash holds the last name slot between firstName and birthday,
                // and null birthday or sexId adds 0.
                result = 31 * result + "".hashCode()
                result = 31 * result + (birthday?.hashCode() ?: 0)
                result = 31 * result + (sexId?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "Required(phone=$phone, firstName=$firstName, lastName=, birthday=$birthday, sexId=$sexId)"
        }

        data object NotRequired : Check
        data object Failed : Check
    }

    sealed interface Save : RequiredLoyaltyRegistrationEffect {
        data object Success : Save
        /**
         * Wraps the ProfileFailure from the save attempt so that failure can be handled.
         */
        data class Failed(val failure: ProfileFailure) : Save
    }
}
