/*
 * Carries five values decoded with kotlinx.serialization from capitalized JSON keys; the four cost
 * and using amounts go through BigDecimalFromString into BigDecimal.
 */
package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BonusCartUsingDto(
    @SerialName("Delivery")
    val delivery: Int,
    @Serializable(with = BigDecimalFromString::class)
    @SerialName("DeliveryCost")
    val deliveryCost: BigDecimal,
    @Serializable(with = BigDecimalFromString::class)
    @SerialName("DeliveryUsing")
    val deliveryUsing: BigDecimal,
    @Serializable(with = BigDecimalFromString::class)
    @SerialName("GoodsCost")
    val goodsCost: BigDecimal,
    @Serializable(with = BigDecimalFromString::class)
    @SerialName("GoodsUsing")
    val goodsUsing: BigDecimal,
)
