/*
 * Request body for a handover update, where both fields are optional and default to null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class UpdateHandoverRequest (
    val interval: HandoverInterval? = null,
    val preferences: List<String>? = null,
)
