/*
 * Serializable request holding a list of items; it has no default, so the JSON must include it.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ItemMultiAddRequest(
    val items: List<CartItemMultiAddItem>
)
