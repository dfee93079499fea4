package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAreaItemPointsInner(
    @SerialName(value = "Id") val id: kotlin.String,
    @SerialName(value = "AreaId") val areaId: kotlin.String,
    @SerialName(value = "Longitude") val longitude: kotlin.Double,
    @SerialName(value = "Latitude") val latitude: kotlin.Double,
)
