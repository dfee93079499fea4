/*
 * Describes one user session for serialization; both timestamps need a contextual OffsetDateTime
 * serializer registered, and fields with null defaults may be missing from input.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.OffsetDateTime

@Serializable
data class GetUserSession(
    @Contextual
    val created: OffsetDateTime,

    val id: String,

    @Contextual
    val updated: OffsetDateTime? = null,

    val deviceId: String? = null,

    val ip: String? = null,
)
