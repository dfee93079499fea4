/*
 * Holds one purchased line item decoded with kotlinx.serialization, mapping capitalized JSON keys
 * onto Kotlin properties.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any listed key is missing from the JSON.
 */
@Serializable
data class PurchaseItem(
    @SerialName("Id")
    val id: String,
    @SerialName("Name")
    val name: String,
    @SerialName("ImageSmallUrl")
    val imageSmallUrl: String,
    @SerialName("Price")
    val price: Double,
    @SerialName("Quantity")
    val quantity: Double,
    @SerialName("PriceWeight")
    val priceWeight: Double,
    @SerialName("FlagWeightGood")
    val flagWeightGood: String,
    @SerialName("PositionValue")
    val positionValue: Double,
    @SerialName("IsInFavorite")
    val isInFavorite: Boolean
)
