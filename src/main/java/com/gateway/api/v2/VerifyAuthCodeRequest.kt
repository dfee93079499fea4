/*
 * Holds a phone number and its code, with optional referral, origin, user, agreement and kfp
 * fields, as a serializable request.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Only code and phone are required, so input that omits any other field still decodes, with that
 * field null.
 */
@Serializable
data class VerifyAuthCodeRequest(
    val code: String,
    val phone: String,
    val referral: VerifyAuthCodeRequestReferral? = null,
    val origin: VerifyAuthCodeRequestOrigin? = null,
    val telegramUserId: String? = null,
    val kfpKsid: String? = null,
    val kfpVn: String? = null,
    val agreements: List<Agreement>? = null,
)
