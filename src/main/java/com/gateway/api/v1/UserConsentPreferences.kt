/*
 * Serializable model of six optional yes/no consent flags, each mapped to a JSON key of the same
 * name.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every flag defaults to null, so a key absent from the JSON decodes as null rather than false.
 */
@Deprecated(message = "")
@Serializable
data class UserConsentPreferences(
    @SerialName(value = "emails") val emails: Boolean? = null,
    @SerialName(value = "sms") val sms: Boolean? = null,
    @SerialName(value = "appPushes") val appPushes: Boolean? = null,
    @SerialName(value = "paperReceipts") val paperReceipts: Boolean? = null,
    @SerialName(value = "paperCoupons") val paperCoupons: Boolean? = null,
    @SerialName(value = "survey") val survey: Boolean? = null
)
