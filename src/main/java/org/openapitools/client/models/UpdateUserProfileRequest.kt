package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param sex Male or Female
 * @param hasVehicle User has a vehicle
 * @param hasChildren User has children
 * @param hasPet User has a pet
 */
@kotlinx.serialization.Serializable


data class UpdateUserProfileRequest (

    val lastName: kotlin.String? = null,

    val firstName: kotlin.String? = null,

    val email: kotlin.String? = null,

    val confirmEmail: kotlin.Boolean? = null,

    /* Male or Female */

    val sex: Sex? = null,

    @Deprecated(message = "")
    val suppressPaperReceipt: kotlin.Boolean? = null,

    @Deprecated(message = "")
    val suppressPaperCoupon: kotlin.Boolean? = null,

    val birthDate: kotlin.String? = null,

    @Deprecated(message = "This property is deprecated.")
    val consentPreferences: UserConsentPreferences? = null,

    val campaignId: kotlin.String? = null,

    val externalId: kotlin.String? = null,

    /* User has a vehicle */

    val hasVehicle: kotlin.Boolean? = null,

    /* User has children */

    val hasChildren: kotlin.Boolean? = null,

    /* User has a pet */

    val hasPet: kotlin.Boolean? = null,

    val communicationConsents: UserProfileConsent? = null

) {

    /**
     * Male or Female
     *
     * Values: M,F
     */

    @Serializable
    enum class Sex(val value: kotlin.String) {

        @SerialName(value = "M") M("M"),

        /**
         * With default Json settings, decoding any string other than "M" or "F" fails, because
         * only these two constants exist.
         */
        @SerialName(value = "F") F("F");

    }

}
