/*
 * Takes both points in degrees. Swapping the points gives the same result because the sine terms
 * of the differences are squared.
 */
package com.torletor.platform.receivemethod.search.stores

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

// Haversine great-circle distance in meters.
fun distanceTo(
    lat1: Double,
    lng1: Double,
    lat2: Double,
    lng2: Double
): Double {
    val dLat = Math.toRadians(lat1 - lat2)
    val dLon = Math.toRadians(lng1 - lng2)

    val a = sin(dLat / 2).pow(2.0) +
            sin(dLon / 2).pow(2.0) *
            cos(Math.toRadians(lat2)) *
            cos(Math.toRadians(lat1))

    val c = 2 * atan2(sqrt(a), sqrt(1 - a))

    // Identical points give a = 0 and c = 0, so the result is 0 meters.
    return 6371000 * c
}
