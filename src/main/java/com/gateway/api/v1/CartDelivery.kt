/*
 * Maps a cart delivery JSON object, keyed in PascalCase through @SerialName, onto a Kotlin data
 * class with kotlinx.serialization, nesting CartDeliveryPrice entries from the client models.
 */
package com.gateway.api.v1

import org.openapitools.client.models.CartDeliveryPrice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires only Price, DontCallDoor and LeaveUnderDoor; every other property defaults to
 * null, so an absent key and an explicit JSON null both read as null.
 */
@Serializable
data class CartDelivery(
    @SerialName("Price") val price: Double,
    @SerialName("DontCallDoor") val dontCallDoor: Boolean,
    @SerialName("LeaveUnderDoor") val leaveUnderDoor: Boolean,
    @SerialName("NextPrice") val nextPrice: Double? = null,
    @SerialName("BasketTotalForNextPrice") val basketTotalForNextPrice: Double? = null,
    @SerialName("IntervalType") val intervalType: String? = null,
    @SerialName("DeliveryPremature") val deliveryPremature: Boolean? = null,
    @SerialName("PassRequired") val passRequired: Boolean? = null,
    @SerialName("PickingCost") val pickingCost: Double? = null,
    @SerialName("MaxWeight") val maxWeight: Double? = null,
    @SerialName("DeliveryPrices") val deliveryPrices: List<CartDeliveryPrice>? = null,
    @SerialName("IsHighDemand") val isHighDemand: Boolean? = null,
)
