/*
 * Holds one delivery price entry read from JSON whose keys are capitalized.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both prices are String fields encoded and decoded through WireDecimalSerializer.
 */
@Serializable
data class DeliveryPriceItemDto(
    @SerialName("DeliveryPrice") @Serializable(with = WireDecimalSerializer::class) val deliveryPrice: String,
    @SerialName("BasketPrice") @Serializable(with = WireDecimalSerializer::class) val basketPrice: String,
    @SerialName("IsCurrent") val isCurrent: Boolean,
    @SerialName("StyleId") val styleId: String,
)
