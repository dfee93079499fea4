/*
 * Serializable body holding only a status string, shaped like RevokeUserSessionResponse.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class RevokeUserSessionResponseBody(
    val status: String,
)
