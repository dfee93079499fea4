/*
 * Holds a user's profile as an immutable data class that kotlinx.serialization can encode and
 * decode, with nested model types for consent, address and age verification.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * With default settings, decoding fails if any property without a default is missing, such as
 * lastName or buyerId. emailConfirmed may be null but has no default, so its key must still
 * appear. Properties that default to null may be left out.
 */
@Serializable
data class UserProfile (

    val lastName: kotlin.String,

    val firstName: kotlin.String,

    val email: kotlin.String,

    val emailConfirmed: kotlin.Boolean?,

    val sex: kotlin.String,

    val cellularPhone: kotlin.String,

    val cellularPhoneConfirmed: kotlin.Boolean,

    val birthDate: kotlin.String,

    val buyerId: kotlin.Int,

    val crmClientNumber: kotlin.String,

    @Deprecated("This property is deprecated.")
    val consentPreferences: UserConsentPreferences,

    val communicationConsents: UserProfileConsent,
    @Deprecated("This property is deprecated.")
    val suppressPaperReceipt: kotlin.Boolean? = null,
    @Deprecated("This property is deprecated.")
    val suppressPaperCoupon: kotlin.Boolean? = null,

    val segments: List<kotlin.String>? = null,

    val passportId: kotlin.String? = null,

    val isNewcomer: kotlin.Boolean? = null,

    val legalEntityId: kotlin.String? = null,

    val lastAddress: UserProfileLastAddress? = null,

    val avatar: kotlin.String? = null,

    val adultAgeVerifiedBy: AdultAgeVerifiedBy? = null

)
