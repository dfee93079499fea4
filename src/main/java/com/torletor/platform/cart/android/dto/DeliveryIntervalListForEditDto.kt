/*
 * Holds three delivery interval lists decoded from the PascalCase keys given in SerialName; no
 * field has a default, so decoding fails when any of the three keys is absent.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryIntervalListForEditDto(
    @SerialName("DeliveryIntervalList") val deliveryIntervalList: List<DeliveryIntervalDto>,
    @SerialName("DeliveryPlannedIntervalList") val deliveryPlannedIntervalList: List<DeliveryIntervalDto>,
    @SerialName("DeliveryPickupIntervalList") val deliveryPickupIntervalList: List<DeliveryIntervalDto>
)
