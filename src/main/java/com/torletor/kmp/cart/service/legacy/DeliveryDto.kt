/*
 * Describes a delivery record as kotlinx.serialization reads and writes it: each property is bound
 * to a capitalized wire key through SerialName, and the price and weight fields pass through
 * WireDecimalSerializer while being held as String.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire keys LeaveUnderDoor and PickingCost differ from their Kotlin names, so a rename of
 * either property must keep its SerialName.
 */
@Serializable
data class DeliveryDto(
    @SerialName("Price") @Serializable(with = WireDecimalSerializer::class) val price: String,
    @SerialName("NextPrice") @Serializable(with = WireDecimalSerializer::class) val nextPrice: String?,
    @SerialName("BasketTotalForNextPrice") @Serializable(with = WireDecimalSerializer::class) val basketTotalForNextPrice: String?,
    @SerialName("IntervalType") val intervalType: String,
    @SerialName("DontCallDoor") val dontCallDoor: Boolean?,
    @SerialName("LeaveUnderDoor") val leaveOrderAtDoor: Boolean?,
    @SerialName("DeliveryPremature") val deliveryPremature: Boolean,
    @SerialName("PassRequired") val passRequired: Boolean,
    @SerialName("PickingCost") @Serializable(with = WireDecimalSerializer::class) val assemblyPrice: String?,
    @SerialName("MaxWeight") @Serializable(with = WireDecimalSerializer::class) val maxWeight: String?,
    @SerialName("DeliveryPrices") val deliveryPrices: List<DeliveryPriceItemDto>?,
)
