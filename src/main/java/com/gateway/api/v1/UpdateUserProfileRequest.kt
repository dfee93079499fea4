package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Every field is nullable and defaults to null, so a key missing from the incoming JSON decodes as
 * null instead of failing.
 */
@Serializable
data class UpdateUserProfileRequest(

    /**
     * The last name of the user.
     */
    val lastName: String? = null,

    /**
     * The first name of the user.
     */
    val firstName: String? = null,

    /**
     * The email of the user.
     */
    val email: String? = null,

    /**
     * Whether the email has to be confirmed.
     */
    val confirmEmail: Boolean? = null,

    /**
     * The sex of the user: M or F.
     */
    val sex: Sex? = null,

    /**
     * Deactivate paper receipt.
     */
    @Deprecated("No more supported")
    val suppressPaperReceipt: Boolean? = null,

    /**
     * Deactivate paper coupon.
     */
    @Deprecated("No more supported")
    val suppressPaperCoupon: Boolean? = null,

    /**
     * The birthdate of the user.
     */
    val birthDate: String? = null,

    /**
     * No more supported.
     */
    @Deprecated("No more supported, please use consent parameters at top-level object")
    val consentPreferences: UserConsentPreferences? = null,

    /**
     * The id of a campaign in which to add the user.
     */
    val campaignId: String? = null,

    /**
     * The external id of the user.
     */
    val externalId: String? = null,

    /**
     * Whether the user has a vehicle.
     */
    val hasVehicle: Boolean? = null,

    /**
     * Whether the user has children.
     */
    val hasChildren: Boolean? = null,

    /**
     * Whether the user has pets.
     */
    val hasPet: Boolean? = null,

    /**
     * User consent preferences.
     */
    val communicationConsents: UserProfileConsent? = null,

    ) {
    /**
     * The serializer writes and reads each constant by its name, not by value, so renaming a
     * constant changes the JSON it accepts even if value stays the same.
     */
    @Serializable
    enum class Sex(val value: String) {
        M("M"),
        F("F")
    }
}
