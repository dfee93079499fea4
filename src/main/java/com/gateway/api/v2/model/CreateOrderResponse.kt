/*
 * Holds an order-creation reply; every field defaults to null when absent.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderResponse(
    val notices: Notices? = null,
    val restrictions: List<String>? = null,
    val cart: Cart? = null
)
