/*
 * Groups IntervalWire lists from one JSON object into delivery, planned and pickup intervals.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list key must be present, since no field has a default value.
 */
@Serializable
internal data class EditIntervalGroupsWire(
    @SerialName("DeliveryIntervalList") val deliveryIntervalList: List<IntervalWire>,
    @SerialName("DeliveryPlannedIntervalList") val deliveryPlannedIntervalList: List<IntervalWire>,
    @SerialName("DeliveryPickupIntervalList") val deliveryPickupIntervalList: List<IntervalWire>,
)
