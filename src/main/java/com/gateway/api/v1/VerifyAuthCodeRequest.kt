/*
 * Serializable request pairing a phone number and code with optional extras.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Decoding requires phone and code; omitted fields stay null.
 */
@Serializable
data class VerifyAuthCodeRequest(
    val phone: String,
    val code: String,
    val kfpKsid: String? = null,
    val kfpVn: String? = null,
    val telegramUserId: String? = null,
    val referral: Referral? = null,
    val origin: VerifyAuthCodeRequestOrigin? = null,
    val agreements: List<Agreement>? = null
)
