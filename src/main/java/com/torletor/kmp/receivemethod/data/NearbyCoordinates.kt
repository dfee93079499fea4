/*
 * Pairs the requested coordinates with optional used coordinates and their source.
 */
package com.torletor.kmp.receivemethod.data

data class NearbyCoordinates(
    val requestCoordinates: LatLng,
    val usedCoordinates: LatLng?,
    val source: NearbyCoordinatesSource,
)
