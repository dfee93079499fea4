/*
 * Models a user's consent: per-topic channel choices plus paper receipt and coupon flags.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode without error.
 */
@Serializable
data class UserProfileConsent (


    val advertising: UserProfileConsentItem? = null,


    val service: UserProfileConsentServiceItem? = null,


    val surveys: UserProfileConsentItem? = null,


    val paperReceipt: Boolean? = null,


    val paperCoupon: Boolean? = null

)
