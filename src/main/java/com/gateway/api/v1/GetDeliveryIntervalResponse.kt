/*
 * Carries five lists of delivery interval items and a flag for alcohol in the cart.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * When decoding, only the two nullable lists may be missing, and they then become null.
 */
@Serializable
data class GetDeliveryIntervalResponse(
    val deliveryIntervalList: List<DeliveryIntervalItem>,
    val deliveryPlannedIntervalList: List<DeliveryIntervalItem>,
    val deliveryPickupIntervalList: List<DeliveryIntervalItem>,
    val cartHasAlcohol: Boolean,
    val deliveryPickupExpressIntervalList: List<DeliveryIntervalItem>? = null,
    val deliveryPlannedProIntervalList: List<DeliveryIntervalItem>? = null,
)
