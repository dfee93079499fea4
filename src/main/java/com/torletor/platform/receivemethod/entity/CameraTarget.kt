/*
 * Pairs a map coordinate with a float zoom level.
 */
package com.torletor.platform.receivemethod.entity

import com.torletor.kmp.receivemethod.data.LatLng

data class CameraTarget(
    val latLng: LatLng,
    val zoom: Float
)
