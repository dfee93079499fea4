/*
 * Serializable payload holding a list of message ID strings, encoded through the serializer
 * kotlinx.serialization generates.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class MarkAsReadRequest(
    val messageIds: List<String>
)
