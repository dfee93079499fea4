/*
 * Serializable wrapper that carries a list of UserSession entries as one payload.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UserSessionsResponse(
    val sessions: List<UserSession>,
)
