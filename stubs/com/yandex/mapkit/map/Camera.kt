// Stand-in for Yandex MapKit, which no registry serves: the camera position and the listeners that hear it move.
package com.yandex.mapkit.map

import com.yandex.mapkit.geometry.Point

class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

enum class CameraUpdateReason { GESTURES, APPLICATION }

fun interface CameraListener {
    fun onCameraPositionChanged(
        map: Map,
        cameraPosition: CameraPosition,
        cameraUpdateReason: CameraUpdateReason,
        finished: Boolean
    )
}

class VisibleRegion(val bottomLeft: Point, val topRight: Point)

class MapWindow internal constructor() {
    fun setFocusRect(focusRect: com.yandex.mapkit.ScreenRect?) {
    }
}
