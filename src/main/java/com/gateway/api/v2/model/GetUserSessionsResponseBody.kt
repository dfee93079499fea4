/*
 * Wraps a list of GetUserSession values in one kotlinx-serializable response object.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetUserSessionsResponseBody(
    val sessions: List<GetUserSession>,
)
