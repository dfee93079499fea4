/*
 * Serializable wrapper that carries GetUserSession entries in a single sessions list.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
public data class GetUserSessionsResponseBody(
    val sessions: List<GetUserSession>
)
