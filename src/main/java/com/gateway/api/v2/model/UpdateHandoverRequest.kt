/*
 * Serializable request; both fields are optional and become null when omitted.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class UpdateHandoverRequest(
    val interval: HandoverInterval? = null,
    val preferences: List<String>? = null,
)
