/*
 * Holds a decoded delivery interval search result: five lists of DeliveryIntervalItem, one per
 * interval kind, and a flag for whether the cart has alcohol.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx.serialization fails decoding when any of these JSON keys
 * is missing.
 */
@Serializable

data class GetDeliveryIntervalSearchResponse (

    @SerialName("DeliveryIntervalList")
    val deliveryIntervalList: List<DeliveryIntervalItem>,

    @SerialName("DeliveryPlannedIntervalList")
    val deliveryPlannedIntervalList: List<DeliveryIntervalItem>,

    @SerialName("DeliveryPickupExpressIntervalList")
    val deliveryPickupExpressIntervalList: List<DeliveryIntervalItem>,

    @SerialName("DeliveryPickupIntervalList")
    val deliveryPickupIntervalList: List<DeliveryIntervalItem>,

    @SerialName("DeliveryPlannedProIntervalList")
    val deliveryPlannedProIntervalList: List<DeliveryIntervalItem>,

    @SerialName("CartHasAlcohol")
    val cartHasAlcohol: Boolean

)
