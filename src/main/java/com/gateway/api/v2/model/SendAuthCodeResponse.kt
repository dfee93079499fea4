package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

/**
 * Response from sendAuthCode endpoint.
 */
@Serializable
data class SendAuthCodeResponse(
    /** Whether the code was sent successfully */
    val sent: Boolean,

    /** Timeout before retrying */
    val timeout: Int,

    /** Authentication flow identifier (if present in response) */
    val authFlow: String? = null
)
