/*
 * Keeps one user-location placemark on the map's root collection, drawn with an icon rendered once
 * from a drawable resource. addMarker reuses, replaces or recreates the placemark depending on
 * whether it is still on the map and whether it has moved. removeUserMarker takes it off the map.
 */
package com.torletor.platform.receivemethod.map.delegates.markers

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.LatLng
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.RootMapObjectCollection
import com.yandex.runtime.image.ImageProvider

internal class YandexUserLocationMarkerDelegate(
    map: Map,
    private val resources: Resources
) {
    private var userPlacemarkMapObject: PlacemarkMapObject? = null
    /**
     * Built on first use by drawing the drawable onto a bitmap of its intrinsic size. NONE means
     * no locking, so access is expected from a single thread. requireNotNull throws if the
     * resource cannot be loaded.
     */
    private val userLocationImage: ImageProvider by lazy(LazyThreadSafetyMode.NONE) {
        val drawable = requireNotNull(
            ResourcesCompat.getDrawable(resources, R.drawable.lp_receive_method_ic_user_location, null)
        )
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        ).also { bitmap ->
            Canvas(bitmap).also { canvas ->
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }
        ImageProvider.fromBitmap(bitmap)
    }
    private val mapObjects: RootMapObjectCollection = map.mapObjects

    fun addMarker(position: LatLng) {
        val userPlacemark = userPlacemarkMapObject
        val point = Point(position.latitude, position.longitude)
        // isValid is false once the placemark has left the map, for example after the root
        // collection was cleared or removeUserMarker ran. In that case a new placemark is added.
        if (userPlacemark != null && userPlacemark.isValid) {
            val currentPosition = userPlacemark.geometry
            // If the position is unchanged, the existing placemark is kept untouched.
            if (currentPosition != point) {
                mapObjects.remove(userPlacemark)
                userPlacemarkMapObject = mapObjects.addPlacemark().apply {
                    geometry = point
                    setIcon(userLocationImage)
                }
            }
        } else {
            userPlacemarkMapObject = mapObjects.addPlacemark().apply {
                geometry = point
                setIcon(userLocationImage)
            }
        }
    }

    fun removeUserMarker() {
        // The reference is kept after removal; addMarker's isValid check handles it later.
        userPlacemarkMapObject?.also {
            if (it.isValid) {
                mapObjects.remove(it)
            }
        }
    }
}
