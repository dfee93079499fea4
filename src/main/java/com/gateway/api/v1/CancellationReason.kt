/*
 * Serializable cancellation reason whose Id and Description map to capitalized keys, while
 * isDefault keeps its own name.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CancellationReason(
    @SerialName("Id") val id: Int,
    @SerialName("Description") val description: String,
    val isDefault: Boolean
)
