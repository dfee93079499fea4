/*
 * Request body carrying one SKU and quantity, and both are required when decoding.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CartItemMultiAddRequestBody(
    val sku: String,
    val quantity: Int,
)
