/*
 * Pairs a zone's points and optional area name with fill and stroke colours and their alphas.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.kmp.receivemethod.data.DeliveryZone

data class ColorfulDeliveryZone(
    val id: String,
    val color: String,
    val fillAlpha: Float,
    val strokeAlpha: Float,
    val strokeColor: String,
    val areaName: String?,
    val points: List<DeliveryZone.Point>
)
