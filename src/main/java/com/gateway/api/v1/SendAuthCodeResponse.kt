package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * isUserNew and authFlow default to null, so JSON omitting them still decodes.
 */
@Serializable
data class SendAuthCodeResponse(

    val sent: Boolean,

    /** Таймаут до следующей возможности запросить код */
    val timeout: Int,

    val provider: String,

    val isUserNew: Boolean? = null,

    val authFlow: String? = null
)
