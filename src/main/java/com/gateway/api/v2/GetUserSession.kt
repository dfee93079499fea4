/*
 * Serializable user session record: only created and id are required, and the rest default to
 * null.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable
import kotlin.time.Instant

@Serializable
public data class GetUserSession(
    val created: Instant,
    val id: String,
    val updated: Instant? = null,
    val deviceId: String? = null,
    val ip: String? = null
)
