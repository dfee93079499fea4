package com.torletor.platform.useraddress.data

import com.torletor.kmp.receivemethod.data.LatLng
import kotlin.math.abs

internal infix fun LatLng.approximatelySamePosition(other: LatLng): Boolean {
    val diffLat = abs(latitude - other.latitude)
    val diffLon = abs(longitude - other.longitude)
    // Each axis is checked on its own. A difference of exactly 1e-7 degrees counts as different.
    return diffLat < TOLERANCE && diffLon < TOLERANCE
}

// Maximum difference in degrees for two positions to count as the same
private const val TOLERANCE: Double = 1e-7
