package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAreaResponse(
    @SerialName(value = "areaDeliveryList") val areaDeliveryList: kotlin.collections.List<DeliveryAreaItem>,
)
