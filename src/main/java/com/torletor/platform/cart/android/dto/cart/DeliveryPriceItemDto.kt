/*
 * Holds one delivery-price entry decoded from JSON, reading both prices through
 * BigDecimalFromString into BigDecimal and mapping the capitalized keys onto properties.
 */
package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all four keys are present.
 */
@Serializable
data class DeliveryPriceItemDto(
    @SerialName("DeliveryPrice")
    @Serializable(with = BigDecimalFromString::class)
    val deliveryPrice: BigDecimal,
    @SerialName("BasketPrice")
    @Serializable(with = BigDecimalFromString::class)
    val basketPrice: BigDecimal,
    @SerialName("IsCurrent")
    val isCurrent: Boolean,
    @SerialName("StyleId")
    val styleId: String,
)
