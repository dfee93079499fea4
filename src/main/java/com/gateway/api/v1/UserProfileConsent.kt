/*
 * Consent choices of a user profile; each property defaults to null, so keys absent from the input
 * decode as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserProfileConsent(
    val advertising: UserProfileConsentItem? = null,
    val service: UserProfileConsentServiceItem? = null,
    val surveys: UserProfileConsentItem? = null,
    val paperReceipt: Boolean? = null,
    val paperCoupon: Boolean? = null
)
