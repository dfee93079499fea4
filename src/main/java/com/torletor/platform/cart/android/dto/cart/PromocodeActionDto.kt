/*
 * Maps a promo code action from JSON with capitalized keys, reading Discount and MinCost through
 * BigDecimalFromString and DiscountType through PromoCodeDiscountTypeSerializer.
 */
package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.cart.android.serializer.PromoCodeDiscountTypeSerializer
import com.torletor.platform.cart.entity.PromocodeDiscountType
import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * DiscountType is the only nullable field, and FreeDelivery is kept as a plain String rather than
 * converted to another type.
 */
@Serializable
data class PromocodeActionDto(
    @SerialName("Id")
    val id: String,
    @SerialName("Discount")
    @Serializable(BigDecimalFromString::class)
    val discount: BigDecimal,
    @SerialName("DiscountType")
    @Serializable(PromoCodeDiscountTypeSerializer::class)
    val discountType: PromocodeDiscountType?,
    @SerialName("FreeDelivery")
    val freeDelivery: String,
    @SerialName("MinCost")
    @Serializable(BigDecimalFromString::class)
    val minCost: BigDecimal,
)
