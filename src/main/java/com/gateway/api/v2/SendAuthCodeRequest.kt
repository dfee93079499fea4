/*
 * Serializable request with a required phone and three optional fields.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * When decoding, only phone must be present; omitted fields become null.
 */
@Serializable
data class SendAuthCodeRequest(
    val phone: String,
    val kfpKsid: String? = null,
    val kfpVn: String? = null,
    val acceptMarketingCommunications: Boolean? = null,
)
