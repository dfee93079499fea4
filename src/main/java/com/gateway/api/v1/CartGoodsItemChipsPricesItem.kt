/*
 * Pairs an integer price with a chips amount; percent stays null when the JSON lacks the "Percent"
 * key.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartGoodsItemChipsPricesItem(
    @SerialName("Price") val price: Int,
    @SerialName("Chips") val chips: Int,
    @SerialName("Percent") val percent: Double? = null,
)
