/*
 * Converts between the app's LatLng and MapKit's Point by copying latitude and longitude
 * unchanged.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.torletor.kmp.receivemethod.data.LatLng
import com.yandex.mapkit.geometry.Point

fun Point.toLatLng(): LatLng {
    return LatLng(latitude = latitude, longitude = longitude)
}

fun LatLng.toYandexMapPoint(): Point {
    return Point(latitude, longitude)
}
