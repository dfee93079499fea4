/*
 * Wraps a list of user sessions in one serializable response object.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetUserSessionsResponse(
    val sessions: List<GetUserSession>
)
