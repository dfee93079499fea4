/*
 * Serializable holder for a required status string; with no default, decoding needs it present.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserSessionResponseBody(
    val status: String,
)
