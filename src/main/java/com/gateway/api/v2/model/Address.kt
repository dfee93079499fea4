/*
 * Serializable address with nullable id and location; the UUID id is serialized only if a
 * contextual serializer is registered for it.
 */
package com.gateway.api.v2.model

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class Address(
    @Contextual val id: UUID? = null,
    val location: Int? = null
)
