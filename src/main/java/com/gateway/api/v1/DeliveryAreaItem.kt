/*
 * Describes one delivery area, with its colours, opacities, name, list of polygon points and four
 * min/max coordinate bounds, as read from or written to JSON through kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeliveryAreaItem(

    @SerialName(value = "Id") val id: kotlin.String,
    @SerialName(value = "Color") val color: kotlin.String,
    @SerialName(value = "FillAlpha") val fillAlpha: kotlin.Float,
    @SerialName(value = "StrokeAlpha") val strokeAlpha: kotlin.Float,
    @SerialName(value = "StrokeColor") val strokeColor: kotlin.String,
    @SerialName(value = "AreaName") val areaName: kotlin.String,
    @SerialName(value = "Points") val points: kotlin.collections.List<DeliveryAreaItemPointsInner>,
    @SerialName(value = "minLng") val minLng: kotlin.Double,
    @SerialName(value = "minLat") val minLat: kotlin.Double,
    @SerialName(value = "maxLng") val maxLng: kotlin.Double,
    @SerialName(value = "maxLat") val maxLat: kotlin.Double

)
