/*
 * Decodes a bonus-usage JSON object: Delivery as an integer, plus four cost and usage amounts read
 * through WireDecimalSerializer into strings. As a plain class, instances with equal values do not
 * compare equal.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class BonusCartUsingDto(
    @SerialName("Delivery") val delivery: Int,
    @SerialName("DeliveryCost") @Serializable(with = WireDecimalSerializer::class) val deliveryCost: String,
    @SerialName("DeliveryUsing") @Serializable(with = WireDecimalSerializer::class) val deliveryUsing: String,
    @SerialName("GoodsCost") @Serializable(with = WireDecimalSerializer::class) val goodsCost: String,
    @SerialName("GoodsUsing") @Serializable(with = WireDecimalSerializer::class) val goodsUsing: String,
)
