/*
 * Serializable session-deletion response holding a single required status string.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserSessionResponseBody(
    val status: String
)
