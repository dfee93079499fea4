/*
 * Describes one order item as it appears in JSON, mapping the capitalised JSON keys onto Kotlin
 * properties. Amounts and quantities go through LegacyDecimalSerializer and are held as strings,
 * and a replacement item nests another item of the same shape.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present. Nullable
 * properties accept JSON null. ReplacementItem applies these same rules at each level of nesting.
 */
@Serializable
internal data class OrderItemWire(
    @SerialName("Id") val id: String,
    @SerialName("ImageSmallUrl") val imageSmallUrl: String?,
    @SerialName("Name") val name: String,
    @SerialName("Quantity") @Serializable(with = LegacyDecimalSerializer::class) val quantity: String,
    @SerialName("ReplacementItem") val replacementItem: OrderItemWire?,
    @SerialName("Chips") val chips: String,
    @SerialName("Price") @Serializable(with = LegacyDecimalSerializer::class) val price: String?,
    @SerialName("PriceWeight") @Serializable(with = LegacyDecimalSerializer::class) val priceWeight: String?,
    @SerialName("PositionValue") @Serializable(with = LegacyDecimalSerializer::class) val positionValue: String?,
    @SerialName("OldPrice") @Serializable(with = LegacyDecimalSerializer::class) val oldPrice: String?,
    @SerialName("OldQuantity") @Serializable(with = LegacyDecimalSerializer::class) val oldQuantity: String?,
    @SerialName("FlagWeightGood") val flagWeightGood: Int?,
    @SerialName("IsSellersSku") val isSellersSku: Boolean,
    @SerialName("Type") val type: String?,
)
