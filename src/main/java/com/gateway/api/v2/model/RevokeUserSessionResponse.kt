/*
 * Serializable response holding only a status string, shaped like RevokeUserSessionResponseBody.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class RevokeUserSessionResponse(
    val status: String,
)
