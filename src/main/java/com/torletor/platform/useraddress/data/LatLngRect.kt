/*
 * Rectangle in coordinates, given by its south-west and north-east corners.
 */
package com.torletor.platform.useraddress.data

import com.torletor.kmp.receivemethod.data.LatLng

data class LatLngRect(
    val southWest: LatLng,
    val northEast: LatLng,
)
