/*
 * Forwards start and stop events to the given map view and then to the MapKit instance from
 * MapKitFactory, in that order for both.
 */
package com.torletor.platform.receivemethod.map.delegates

import com.yandex.mapkit.MapKit
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.mapview.MapView

internal class YandexMapLifecycleDelegate(private val mapView: MapView) {

    private val mapKit: MapKit = MapKitFactory.getInstance()

    fun onStart() {
        mapView.onStart()
        mapKit.onStart()
    }

    fun onStop() {
        mapView.onStop()
        mapKit.onStop()
    }
}
