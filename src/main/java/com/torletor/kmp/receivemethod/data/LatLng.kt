/*
 * Coordinate pair that defaults to 0.0, 0.0 when omitted.
 */
package com.torletor.kmp.receivemethod.data

import kotlin.math.pow
import kotlin.math.sin

data class LatLng(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
)

/**
 * Returns sin squared of theta in radians, so hav(PI / 2) is 1.0.
 */
fun hav(theta: Double): Double = sin(theta).pow(2.0)
