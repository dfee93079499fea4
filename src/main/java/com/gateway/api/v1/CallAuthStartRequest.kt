/*
 * Serializable request body holding a phone number, with marketing consent and agreements optional
 * and null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CallAuthStartRequest(
    val phoneNumber: String,
    val acceptMarketingCommunications: Boolean? = null,
    val agreements: List<Agreement>? = null
)
