/*
 * Holds one SKU and quantity pair, serialized under its property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CartItemMultiAddItem(
    val sku: String,
    val quantity: Int,
)
