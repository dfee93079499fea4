/*
 * Serializable quantity discount entry whose fields map to the capitalized JSON keys Quantity,
 * Price and Percent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartQuantityDiscountInner(
    @SerialName("Quantity")
    val quantity: Int,
    @SerialName("Price")
    val price: Int,
    @SerialName("Percent")
    val percent: Double
)
