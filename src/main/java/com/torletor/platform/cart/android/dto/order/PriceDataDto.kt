/*
 * Holds an order's price breakdown for kotlinx.serialization. Each amount is read from its
 * capitalized serialized key and converted to BigDecimal by the BigDecimalFromString serializer.
 */
package com.torletor.platform.cart.android.dto.order

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * No property has a default value, so decoding expects every key. The two nullable difference
 * amounts can hold null, but their keys must still be present unless the decoder is configured to
 * accept missing nulls.
 */
@Serializable
data class PriceDataDto(
    @SerialName("FullOrderAmount")
    @Serializable(with = BigDecimalFromString::class)
    val fullOrderAmount: BigDecimal,
    @SerialName("PromoActionDiscountAmount")
    @Serializable(with = BigDecimalFromString::class)
    val promoActionDiscountAmount: BigDecimal,
    @SerialName("PromoCodeDiscountAmount")
    @Serializable(with = BigDecimalFromString::class)
    val promoCodeDiscountAmount: BigDecimal,
    @SerialName("DeliveryPrice")
    @Serializable(with = BigDecimalFromString::class)
    val deliveryPrice: BigDecimal,
    @SerialName("OrderAmount")
    @Serializable(with = BigDecimalFromString::class)
    val orderAmount: BigDecimal,
    @SerialName("RefusedDiffAmount")
    @Serializable(with = BigDecimalFromString::class)
    val refusedDiffAmount: BigDecimal?,
    @SerialName("WeightDiffAmount")
    @Serializable(with = BigDecimalFromString::class)
    val weightDiffAmount: BigDecimal?,
)
