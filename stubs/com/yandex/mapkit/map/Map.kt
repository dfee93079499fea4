// Stand-in for Yandex MapKit, which no registry serves: keeps the camera and the objects the code puts on the map; a move lands at once and is reported as finished.
package com.yandex.mapkit.map

import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Logo
import kotlin.math.ln
import kotlin.math.pow

class Map internal constructor() {
    private val cameraListeners = mutableListOf<CameraListener>()

    var cameraPosition: CameraPosition = CameraPosition(Point(), 0f, 0f, 0f)
        private set

    val mapObjects: RootMapObjectCollection = RootMapObjectCollection()

    val logo: Logo = Logo()

    var isRotateGesturesEnabled: Boolean = true

    val visibleRegion: VisibleRegion
        get() {
            val halfSpan = 180.0 / 2.0.pow(cameraPosition.zoom.toDouble())
            val target = cameraPosition.target
            return VisibleRegion(
                Point(target.latitude - halfSpan, target.longitude - halfSpan),
                Point(target.latitude + halfSpan, target.longitude + halfSpan)
            )
        }

    fun addCameraListener(listener: CameraListener) {
        cameraListeners.add(listener)
    }

    fun move(cameraPosition: CameraPosition) {
        this.cameraPosition = cameraPosition
        cameraListeners.toList().forEach {
            it.onCameraPositionChanged(this, cameraPosition, CameraUpdateReason.APPLICATION, true)
        }
    }

    fun move(cameraPosition: CameraPosition, animation: Animation, cameraCallback: CameraCallback?) {
        move(cameraPosition)
        cameraCallback?.onMoveFinished(true)
    }

    fun cameraPosition(geometry: Geometry): CameraPosition {
        val box = geometry.boundingBox ?: return cameraPosition
        val latSpan = box.northEast.latitude - box.southWest.latitude
        val lonSpan = box.northEast.longitude - box.southWest.longitude
        val span = maxOf(kotlin.math.abs(latSpan), kotlin.math.abs(lonSpan))
        val zoom = if (span <= 0.0) MAX_ZOOM else (ln(360.0 / span) / ln(2.0)).toFloat().coerceIn(0f, MAX_ZOOM)
        return CameraPosition(
            Point(box.southWest.latitude + latSpan / 2, box.southWest.longitude + lonSpan / 2),
            zoom,
            0f,
            0f
        )
    }

    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    private companion object {
        const val MAX_ZOOM = 21f
    }
}
