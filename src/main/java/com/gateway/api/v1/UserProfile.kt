/*
 * Holds a user's profile as an immutable serializable value. Names, contact data, buyer and CRM
 * identifiers and consents are required, while later attributes default to null. Three
 * consent-related properties are deprecated in favour of communicationConsents.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Decoding with the generated serializer fails if any property without a default is absent.
 * emailConfirmed may be null but must still be present, while defaulted properties may be omitted
 * and then stay null.
 */
@Serializable
public data class UserProfile(
    public val lastName: String,
    public val firstName: String,
    public val email: String,
    public val emailConfirmed: Boolean?,
    public val sex: String,
    public val cellularPhone: String,
    public val cellularPhoneConfirmed: Boolean,
    public val birthDate: String,
    public val buyerId: Int,
    public val crmClientNumber: String,
    @Deprecated(message = "Определение всех согласий вынесено в отдельный параметр communicationConsents")
    public val consentPreferences: UserConsentPreferences,
    public val communicationConsents: UserProfileConsent,
    @Deprecated(message = "Определение всех согласий вынесено в отдельный параметр communicationConsents")
    public val suppressPaperReceipt: Boolean? = null,
    @Deprecated(message = "Определение всех согласий вынесено в отдельный параметр communicationConsents")
    public val suppressPaperCoupon: Boolean? = null,
    public val segments: List<String>? = null,
    public val passportId: String? = null,
    public val isNewcomer: Boolean? = null,
    public val legalEntityId: String? = null,
    public val lastAddress: UserProfileLastAddress? = null,
    public val avatar: String? = null,
    public val adultAgeVerifiedBy: AdultAgeVerifiedBy? = null,
)
