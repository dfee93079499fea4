/*
 * Describes a promocode record read from JSON, mapping its capitalized keys onto Kotlin properties
 * and sending both decimal fields through LegacyDecimalSerializer.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only discountType may be null, and freeDelivery stays a plain string.
 */
@Serializable
data class PromocodeWire(
    @SerialName("Id") val id: String,
    /** Decimal string (LegacyDecimalSerializer). */
    @SerialName("Discount") @Serializable(with = LegacyDecimalSerializer::class) val discount: String,
    @SerialName("DiscountType") val discountType: String?,
    @SerialName("FreeDelivery") val freeDelivery: String,
    @SerialName("MinCost") @Serializable(with = LegacyDecimalSerializer::class) val minCost: String,
)
