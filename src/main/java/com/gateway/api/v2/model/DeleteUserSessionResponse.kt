/*
 * Serializable session-deletion reply whose single status string must always be present.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserSessionResponse(
    val status: String
)
