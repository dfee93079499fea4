/*
 * Carries a phone number and code for a verification request body, plus optional extra fields,
 * converted to and from JSON by kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * phone and code have no defaults, so decoding fails when either key is absent; the other five
 * properties default to null. Referral and VerifyAuthCodeRequestOrigin must also be serializable
 * for the generated serializer to compile.
 */
@Serializable

data class VerifyAuthCodeRequest (

    @SerialName(value = "phone")
    val phone: kotlin.String,

    @SerialName(value = "code")
    val code: kotlin.String,
    @SerialName(value = "kfpKsid")
    val kfpKsid: kotlin.String? = null,
    @SerialName(value = "kfpVn")
    val kfpVn: kotlin.String? = null,
    @SerialName(value = "telegramUserId")
    val telegramUserId: kotlin.String? = null,
    @SerialName(value = "referral")
    val referral: Referral? = null,
    @SerialName(value = "origin")
    val origin: VerifyAuthCodeRequestOrigin? = null

)
