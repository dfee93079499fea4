package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * sent and timeout must be present; a missing authFlow becomes null.
 */
@Serializable
data class SendAuthCodeResponseBody(
    /** Whether the code has been successfully sent */
    val sent: Boolean,
    val timeout: Int,
    val authFlow: String? = null,
)
