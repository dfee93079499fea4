/*
 * Holds a cart's delivery terms as decoded by kotlinx.serialization from keys with capitalised
 * names, with money and weight amounts sent as strings and parsed into BigDecimal by
 * BigDecimalFromString.
 */
package com.torletor.platform.cart.android.dto.cart

import com.torletor.platform.netclient.serializers.BigDecimalFromString
import java.math.BigDecimal
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so by default every key must be present, nullable ones at least as
 * null, or decoding fails; leaveOrderAtDoor is read from "LeaveUnderDoor".
 */
@Serializable
data class DeliveryDto(
    @SerialName("Price")
    @Serializable(with = BigDecimalFromString::class)
    val price: BigDecimal,
    @SerialName("NextPrice")
    @Serializable(with = BigDecimalFromString::class)
    val nextPrice: BigDecimal?,
    @SerialName("BasketTotalForNextPrice")
    @Serializable(with = BigDecimalFromString::class)
    val basketTotalForNextPrice: BigDecimal?,
    @SerialName("IntervalType")
    val intervalType: String,
    @SerialName("DontCallDoor")
    val dontCallDoor: Boolean?,
    @SerialName("LeaveUnderDoor")
    val leaveOrderAtDoor: Boolean?,
    @SerialName("DeliveryPremature")
    val deliveryPremature: Boolean,
    @SerialName("PassRequired")
    val passRequired: Boolean,
    @SerialName("PickingCost")
    @Serializable(with = BigDecimalFromString::class)
    val assemblyPrice: BigDecimal?,
    @SerialName("MaxWeight")
    @Serializable(with = BigDecimalFromString::class)
    val maxWeight: BigDecimal?,
    @SerialName("DeliveryPrices")
    val deliveryPrices: List<DeliveryPriceItemDto>?
)
