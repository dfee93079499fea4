/*
 * Holds a serialized reply in which PendingRequestKey must be present and OrderId defaults to null
 * if missing.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderAddResponse(
    @SerialName("PendingRequestKey")
    val pendingRequestKey: String,
    @SerialName("OrderId")
    val orderId: String? = null,
)
