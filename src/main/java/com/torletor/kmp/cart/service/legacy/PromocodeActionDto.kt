/*
 * Describes one promo code action from JSON, sending Discount and MinCost through
 * WireDecimalSerializer while keeping them as String properties, and DiscountType through the enum
 * serializer, which gives null for unrecognized values.
 */
package com.torletor.kmp.cart.service.legacy

import com.torletor.kmp.cart.domain.PromocodeDiscountType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromocodeActionDto(
    @SerialName("Id") val id: String,
    @Serializable(with = WireDecimalSerializer::class) @SerialName("Discount") val discount: String,
    @Serializable(with = PromoCodeDiscountTypeSerializer::class)
    @SerialName("DiscountType") val discountType: PromocodeDiscountType?,
    @SerialName("FreeDelivery") val freeDelivery: String,
    @Serializable(with = WireDecimalSerializer::class) @SerialName("MinCost") val minCost: String,
)
