/*
 * Holds a verification request: a code and phone number, plus optional fields that default to
 * null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Decoding accepts input without the optional properties, but code and phone must be present.
 */
@Serializable
public data class VerifyAuthCodeRequest(
    public val code: String,
    public val phone: String,
    public val referral: VerifyAuthCodeRequestReferral? = null,
    public val origin: VerifyAuthCodeRequestOrigin? = null,
    public val telegramUserId: String? = null,
    public val kfpKsid: String? = null,
    public val kfpVn: String? = null,
)
