/*
 * Serializable rating record where Rate and Votes are required, while an absent MyRate decodes as
 * null.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemRating (
    @SerialName("Rate") val rate: Double,
    @SerialName("Votes") val votes: Int,
    @SerialName("MyRate") val myRate: Double? = null
)
