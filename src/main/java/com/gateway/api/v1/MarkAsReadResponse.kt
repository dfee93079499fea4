/*
 * Serializable payload carrying a single success flag, encoded through the serializer
 * kotlinx.serialization generates.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsReadResponse(
    val success: Boolean
)
