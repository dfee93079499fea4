/*
 * Serializable result of adding order items: optional notices plus the cart, both defaulting to
 * null.
 */
package com.gateway.api.v2.model

import com.gateway.api.v2.BaseNotice
import kotlinx.serialization.Serializable

@Serializable
data class AddOrderItemsToCartResponse(
    val notices: List<BaseNotice>? = null,
    val cart: Cart? = null
)
