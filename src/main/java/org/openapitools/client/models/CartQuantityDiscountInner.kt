/*
 * Holds one quantity-discount tier decoded by kotlinx.serialization from the JSON keys Quantity,
 * Price and Percent, all three required.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartQuantityDiscountInner(
    @SerialName("Quantity")
    val quantity: kotlin.Int,
    @SerialName("Price")
    val price: kotlin.Int,
    @SerialName("Percent")
    val percent: kotlin.Double,
)
