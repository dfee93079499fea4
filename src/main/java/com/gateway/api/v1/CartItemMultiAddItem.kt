/*
 * Pairs a sku with a quantity, and both JSON keys match the property names.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CartItemMultiAddItem(
    val sku: String,
    val quantity: Int,
)
