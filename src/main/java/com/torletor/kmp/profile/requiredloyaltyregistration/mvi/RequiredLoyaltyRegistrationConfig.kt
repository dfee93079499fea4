/*
 * Holds the inputs for the required loyalty registration screen: the prefilled contact and profile
 * fields, the continuation to follow, and the check flags. The overridden hashCode and toString
 * still include a last name slot, always as an empty string, while equals stays the generated one
 * over the declared properties.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.mvi

data class RequiredLoyaltyRegistrationConfig(
    val phone: String,
    val firstName: String,
    val birthday: String?,
    val sexId: Int?,
    val continuation: RequiredLoyaltyRegistrationContinuation,
    val continuationScreenKey: String?,
    val checkFailed: Boolean,
    val checkPending: Boolean,
) {
    // The last name is not part of the config; it counts as an empty string.
    override fun hashCode(): Int {
        var result = phone.hashCode()
        result = 31 * result + firstName.hashCode()
        // The constant empty-string hash fills the last name position, so the chain of 31
        // multiplications keeps the same slot order as a hash that had a last name field.
        result = 31 * result + "".hashCode()
        // Null birthday, sexId or continuationScreenKey each add 0 before the next multiplication.
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (sexId?.hashCode() ?: 0)
        result = 31 * result + continuation.hashCode()
        result = 31 * result + (continuationScreenKey?.hashCode() ?: 0)
        result = 31 * result + checkFailed.hashCode()
        result = 31 * result + checkPending.hashCode()
        return result
    }

    override fun toString(): String =
        "RequiredLoyaltyRegistrationConfig(phone=$phone, firstName=$firstName, lastName=, birthday=$birthday, " +
            "sexId=$sexId, continuation=$continuation, continuationScreenKey=$continuationScreenKey, " +
            "checkFailed=$checkFailed, checkPending=$checkPending)"
}
