/*
 * Holds a serializable response of several lists of delivery interval items plus an alcohol flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails when a field without a default is missing; the last two lists become null when
 * absent.
 */
@Serializable
data class GetDeliveryIntervalResponse (

    val deliveryIntervalList: List<DeliveryIntervalItem>,

    val deliveryPlannedIntervalList: List<DeliveryIntervalItem>,

    val deliveryPickupIntervalList: List<DeliveryIntervalItem>,

    val cartHasAlcohol: Boolean,

    val deliveryPickupExpressIntervalList: List<DeliveryIntervalItem>? = null,

    val deliveryPlannedProIntervalList: List<DeliveryIntervalItem>? = null

)
