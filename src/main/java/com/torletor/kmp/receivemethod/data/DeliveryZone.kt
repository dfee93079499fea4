/*
 * Describes a zone by optional colours, fill and stroke alphas, an optional area name and an
 * ArrayList of points.
 */
package com.torletor.kmp.receivemethod.data

data class DeliveryZone(
    val id: String,
    val color: String?,
    val fillAlpha: Float,
    val strokeAlpha: Float,
    val strokeColor: String?,
    val areaName: String?,
    val points: ArrayList<DeliveryZone.Point>,
) {
    /**
     * Each point carries its own id plus its area's id.
     */
    data class Point(
        val id: String,
        val areaId: String,
        val longitude: Double,
        val latitude: Double,
    )
}
