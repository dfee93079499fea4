/*
 * Holds the legacy wire format's price fields, binding each PascalCase key to a property and
 * reading every amount as a String through LegacyDecimalSerializer.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only RefusedDiffAmount and WeightDiffAmount are nullable, so the other five amounts must decode
 * to non-null values.
 */
@Serializable
internal data class PriceDataWire(
    @SerialName("FullOrderAmount") @Serializable(with = LegacyDecimalSerializer::class) val fullOrderAmount: String,
    @SerialName("PromoActionDiscountAmount") @Serializable(with = LegacyDecimalSerializer::class) val promoActionDiscountAmount: String,
    @SerialName("PromoCodeDiscountAmount") @Serializable(with = LegacyDecimalSerializer::class) val promoCodeDiscountAmount: String,
    @SerialName("DeliveryPrice") @Serializable(with = LegacyDecimalSerializer::class) val deliveryPrice: String,
    @SerialName("OrderAmount") @Serializable(with = LegacyDecimalSerializer::class) val orderAmount: String,
    @SerialName("RefusedDiffAmount") @Serializable(with = LegacyDecimalSerializer::class) val refusedDiffAmount: String?,
    @SerialName("WeightDiffAmount") @Serializable(with = LegacyDecimalSerializer::class) val weightDiffAmount: String?,
)
