/*
 * Serializable response body that carries only the order identifier as a string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RateOrderResponse(
    val orderId: String
)
