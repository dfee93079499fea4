/*
 * Drives the camera of a Yandex map. A camera listener registered at construction reports finished
 * moves, with the target, zoom and visible rectangle, and reports moves still in progress only
 * when they come from gestures. The other methods compute camera positions that fit a bounding
 * box. The box can be the user plus a store, the placemarks of a cluster, or a fixed region. The
 * camera moves only when samePosition says the new position differs from the current one.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.useraddress.data.LatLngRect
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.mapview.MapView
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs

class YandexMapInteractionDelegate(
    private val map: Map,
    private val onMapIdle: (LatLng, Float, LatLngRect) -> Unit,
    private val onMapMoving: () -> Unit,
    private val onUncluster: (CameraTarget) -> Unit
) {

    /**
     * This is built on first use and not synchronised, so it assumes access from one thread.
     */
    private val russiaBoundingCoordinate: Geometry by lazy(LazyThreadSafetyMode.NONE) {
        Geometry.fromBoundingBox(
            BoundingBox(
                Point(RUSSIA_BOUNDING_LATITUDE_X1, RUSSIA_BOUNDING_LONGITUDE_Y1),
                Point(RUSSIA_BOUNDING_LATITUDE_X2, RUSSIA_BOUNDING_LONGITUDE_Y2)
            )
        )
    }

    /**
     * A finished update is reported whatever its reason, including moves made by animateCamera.
     */
    private val listener = CameraListener { _, cameraPosition, reason, finished ->
        if (finished) {
            onMapIdle(
                cameraPosition.target.toLatLng(),
                cameraPosition.zoom,
                LatLngRect(
                    map.visibleRegion.bottomLeft.toLatLng(),
                    map.visibleRegion.topRight.toLatLng()
                )
            )
        } else {
            // Unfinished updates from code or the application are ignored, so only the user's own
            // dragging counts as moving.
            if (reason == CameraUpdateReason.GESTURES) {
                onMapMoving()
            }
        }
    }

    init {
        map.addCameraListener(listener)
    }

    /**
     * If the store list is empty, the callback is never called.
     */
    fun moveCameraToUserLocation(
        currentLocation: LatLng,
        nearestStores: List<LatLng>,
        onCameraTargetReady: (CameraTarget) -> Unit
    ) {
        // необходимо навести камеру так, чтоб и мы и ближайший магазин были в поле зрения
        if (nearestStores.isNotEmpty()) {
            // Only the first store is framed; later entries are ignored.
            val nextLocation = nearestStores.first()

            // втупую составляем прямоугольник с двух точек
            createBounds(currentLocation, nextLocation).run {
                val northEast = northEast
                val southWest = southWest
                onCameraTargetReady(
                    getCameraTarget(
                        LatLng(latitude = northEast.latitude, longitude = northEast.longitude),
                        LatLng(latitude = southWest.latitude, longitude = southWest.longitude)
                    )
                )
            }
        }
    }

    /**
     * This uses the map of the view passed in, not the map given to the constructor.
     */
    fun uncluster(mapView: MapView, cluster: Cluster) {
        val markers = cluster.placemarks.map { it.geometry }

        val map = mapView.map

        // With no placemark geometries, the camera only re-centres on the cluster's icon and keeps
        // the current zoom.
        if (markers.isEmpty()) {
            val geometry = cluster.appearance.geometry
            val zoom = map.cameraPosition.zoom
            animateCamera(
                CameraTarget(
                    latLng = geometry.toLatLng(),
                    zoom = zoom
                ),
                true
            )
            return
        }

        // The minimums start at the largest values and the maximums at the smallest, so the first
        // placemark sets all four.
        var minLat = MAX_LAT
        var maxLat = MIN_LAT
        var minLon = MAX_LON
        var maxLon = MIN_LON

        markers.forEach {
            minLat = minOf(it.latitude, minLat)
            maxLat = maxOf(it.latitude, maxLat)
            minLon = minOf(it.longitude, minLon)
            maxLon = maxOf(it.longitude, maxLon)
        }

        val boundingBox = BoundingBox(Point(minLat, minLon), Point(maxLat, maxLon))
        // MapKit computes the centre and zoom that fit the placemarks' box.
        val cameraUpdate = map.cameraPosition(Geometry.fromBoundingBox(boundingBox))

        // If the map already shows that box, nothing happens. Otherwise the target is handed to
        // onUncluster, with the zoom lowered by 0.5 to leave a margin, instead of moving the
        // camera here.
        if (!map.cameraPosition.samePosition(cameraUpdate)) {
            onUncluster(
                CameraTarget(
                    cameraUpdate.target.toLatLng(),
                    cameraUpdate.zoom - ZOOM_CORRECTION_CLUSTER_TAP
                )
            )
        }
    }

    fun animateCamera(cameraTarget: CameraTarget, withAnimation: Boolean) {
        // Azimuth and tilt are always reset to 0, so any rotation or tilt is dropped.
        val cameraPosition = CameraPosition(
            cameraTarget.latLng.toYandexMapPoint(),
            cameraTarget.zoom,
            DEFAULT_AZIMUTH,
            DEFAULT_TILT
        )
        // Moving to the position already shown is skipped, which avoids a redundant camera update
        // and the idle callback it would fire.
        if (!map.cameraPosition.samePosition(cameraPosition)) {
            if (withAnimation) {
                map.move(cameraPosition, SMOOTH_ANIMATION, null)
            } else {
                map.move(cameraPosition)
            }
        }
    }

    private fun createBounds(currentLatLng: LatLng, nextLocation: LatLng): BoundingBox {
        // The store is mirrored through the user so that the user sits at the box's centre. For a
        // user at (55, 37) and a store at (55.1, 37.2), the mirror is (54.9, 36.8) and the box
        // spans 54.9..55.1 by 36.8..37.2.
        val mirroredLatitude = currentLatLng.latitude - (nextLocation.latitude - currentLatLng.latitude)
        val mirroredLongitude = currentLatLng.longitude - (nextLocation.longitude - currentLatLng.longitude)
        return BoundingBox(
            Point(minOf(nextLocation.latitude, mirroredLatitude), minOf(nextLocation.longitude, mirroredLongitude)),
            Point(maxOf(nextLocation.latitude, mirroredLatitude), maxOf(nextLocation.longitude, mirroredLongitude))
        )
    }

    /**
     * Takes the centre and zoom that fit the box, then lowers the zoom by 0.3 so both corners sit
     * a little inside the screen.
     */
    private fun getCameraTarget(northEast: LatLng, southWest: LatLng): CameraTarget {
        val bounds = BoundingBox(
            Point(southWest.latitude, southWest.longitude),
            Point(northEast.latitude, northEast.longitude)
        )
        val cameraTargetGeometry = map.cameraPosition(Geometry.fromBoundingBox(bounds))
        return cameraTargetGeometry.run {
            CameraTarget(
                target.toLatLng(),
                zoom - ZOOM_CORRECTION
            )
        }
    }

    /**
     * Only the centre of the fitted position is used; the zoom is always the fixed RUSSIA_ZOOM,
     * whatever zoom MapKit computed.
     */
    fun getRussiaCameraTarget(map: Map): CameraTarget {
        val cameraPosition = map.cameraPosition(russiaBoundingCoordinate)

        return CameraTarget(
            latLng = LatLng(
                latitude = cameraPosition.target.latitude,
                longitude = cameraPosition.target.longitude
            ),
            zoom = RUSSIA_ZOOM
        )
    }

    companion object {
        private val SMOOTH_ANIMATION = Animation(Animation.Type.SMOOTH, 0.8f)

        private const val DEFAULT_AZIMUTH = 0f
        private const val DEFAULT_TILT = 0f

        private const val MIN_LAT = -90.0
        private const val MAX_LAT = 90.0
        private const val MIN_LON = -180.0
        private const val MAX_LON = 180.0

        private const val ZOOM_CORRECTION_CLUSTER_TAP = 0.5f
        private const val ZOOM_CORRECTION = 0.3f
        const val RUSSIA_ZOOM = 3f
        const val MIN_ZOOM = 15
        const val CLUSTER_RADIUS  = 60.0
    }
}

/**
 * The tolerance in degrees for treating two camera targets as the same.
 */
private const val SAME_POSITION_DELTA = 0.000001

//Прямоугольник, ограничивающий Российскую Федерацию по долготе и широте
private const val RUSSIA_BOUNDING_LONGITUDE_Y1 = 75.0
private const val RUSSIA_BOUNDING_LONGITUDE_Y2 = 120.5
private const val RUSSIA_BOUNDING_LATITUDE_X1 = 34.2
private const val RUSSIA_BOUNDING_LATITUDE_X2 = -2.0

/**
 * The targets count as equal within the tolerance, but the zoom must match exactly. For example,
 * targets 0.0000005 degrees apart at zoom 13 are the same, while zooms 13 and 13.01 differ.
 */
internal fun CameraPosition.samePosition(thatMapPosition: CameraPosition) =
    abs(target.latitude - thatMapPosition.target.latitude) < SAME_POSITION_DELTA &&
            abs(target.longitude - thatMapPosition.target.longitude) < SAME_POSITION_DELTA &&
            this.zoom == thatMapPosition.zoom
