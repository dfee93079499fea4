/*
 * Holds one delivery area for kotlinx serialization: its identifier, colours and alpha values,
 * name, boundary points, and longitude/latitude bounds.
 */
package org.openapitools.client.models

import com.gateway.api.v1.DeliveryAreaItemPointsInner
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bounds have no SerialName, so they use their property names as JSON keys; no property has a
 * default, so decoding requires every key.
 */
@Serializable
data class DeliveryAreaItem (

    @SerialName("Id")
    val id: String,

    @SerialName("Color")
    val color: String,

    @SerialName("FillAlpha")
    val fillAlpha: Float,

    @SerialName("StrokeAlpha")
    val strokeAlpha: Float,

    @SerialName("StrokeColor")
    val strokeColor: String,

    @SerialName("AreaName")
    val areaName: String,

    @SerialName("Points")

    val points: List<DeliveryAreaItemPointsInner>,
    val minLng: Double,
    val minLat: Double,
    val maxLng: Double,
    val maxLat: Double
)
