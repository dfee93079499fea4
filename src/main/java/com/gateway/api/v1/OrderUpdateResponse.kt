/*
 * Wraps one required Order; decoding fails if order is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderUpdateResponse(
    val order: Order
)
