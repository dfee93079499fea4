/*
 * Shows store placemarks on a Yandex map in a clustered collection, with icons chosen by store
 * type and selection state. It also places a user-location marker through a separate delegate.
 * setMarkers must run before any placemark is drawn, because it creates the image provider that
 * createPlacemark dereferences. Each placemark carries its TypedStoreWrapper as userData, which
 * the tap listener and the redraw check read back. items mirrors the placemarks, so buildBounds
 * and getNearestStoresLatLng work from their coordinates, and cluster taps are handed to the
 * interaction delegate.
 */
package com.torletor.platform.receivemethod.map.delegates.markers

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.hav
import com.torletor.platform.receivemethod.map.StoresViewState
import com.torletor.platform.receivemethod.map.delegates.YandexMapInteractionDelegate
import com.torletor.platform.useraddress.data.TypedStoreWrapper
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sqrt

internal class YandexMapMarkersDelegate(
    private val mapView: MapView,
    private val onStoreSelected: (String) -> Unit,
    private val interactionDelegate: YandexMapInteractionDelegate
) {
    /**
     * Created on the first setMarkers call and reused afterwards.
     */
    private var markersProvider: YandexMapMarkerImage? = null
    /**
     * Placemarks currently on the map, in the order the stores were given.
     */
    private val items = mutableListOf<PlacemarkMapObject>()
    private val userMarkerProvider: YandexUserLocationMarkerDelegate =
        YandexUserLocationMarkerDelegate(mapView.map, mapView.context.resources)

    fun setMarkers(
        stores: List<TypedStoreWrapper>,
        types: List<StoresViewState.StoresFilter>
    ) {
        // This clears the whole root collection, so the user marker disappears too.
        // YandexUserLocationMarkerDelegate adds a new one on its next addMarker, because its
        // isValid check then fails.
        clear()
        if (markersProvider == null) {
            markersProvider = YandexMapMarkerImage(mapView.context)
        }

        // Keeps one type per distinct type key among the stores. The filter list passed on keeps
        // only filters whose type appears here, so stores of two types yield at most those two
        // filters.
        val legend = stores.map { it.type }.distinctBy { it.type }
        markersProvider?.updateTypesIfNeeded(types.filter { toFilter -> legend.any { it.type == toFilter.type } })

        drawMarkers(stores)
    }

    private val clusterListener = ClusterListener { cluster ->
        val image = YandexMapClusterImage(cluster.size.toString(), mapView.context)
        // The icon text is the number of placemarks in the cluster.
        cluster.appearance.setIcon(image)
        cluster.addClusterTapListener(clusterTapListener)
    }

    private fun createPlacemark(
        placemarkCollection: ClusterizedPlacemarkCollection,
        store: TypedStoreWrapper
    ): PlacemarkMapObject {
        val point = Point(store.store.lat, store.store.long)
        return placemarkCollection.addPlacemark(
            point,
            markersProvider!!.getImageProviderByType(store.type.type, store.isSelected)
        ).also { placemark ->
            placemark.userData = store
            placemark.addTapListener(tapListener)
        }
    }

    private fun drawMarkers(stores: List<TypedStoreWrapper>) {
        // An empty store list draws nothing and leaves the map as cleared.
        if (stores.isNotEmpty()) {
            // The comparison works on sets, so order and duplicates are ignored: [A, B] against
            // [B, A] causes no redraw.
            if (isNotEqualsByElements(items.map { it.userData as TypedStoreWrapper }, stores)) {
                if (items.isNotEmpty()) {
                    clear()
                }

                val placemarkCollection = mapView.map.mapObjects.addClusterizedPlacemarkCollection(clusterListener)

                stores.forEach { store ->
                    items.add(createPlacemark(placemarkCollection, store))
                    placemarkCollection.clusterPlacemarks(YandexMapInteractionDelegate.CLUSTER_RADIUS, YandexMapInteractionDelegate.MIN_ZOOM)
                }
            }
        }
    }

    private fun <T> isNotEqualsByElements(first: List<T>, secondList: List<T>): Boolean {
        // True when either list has an element that is missing from the other.
        return secondList.toSet().subtract(first).isNotEmpty() || first.toSet().subtract(secondList).isNotEmpty()
    }

    private val tapListener = MapObjectTapListener { mapObject, _ ->
        with(mapObject.userData as TypedStoreWrapper) {
            // Tapping an already selected store does nothing. Returning true marks the tap as
            // handled either way.
            if (!isSelected) {
                onStoreSelected(store.id)
            }
        }
        true
    }

    private val clusterTapListener =
        ClusterTapListener { cluster ->
            interactionDelegate.uncluster(mapView, cluster)
            true
        }

    fun buildBounds(): Pair<LatLng, LatLng> {
        // With no items, the bounds of this default point are returned unchanged.
        var bounds = BoundingBoxHelper.getBounds(Point())
        items.forEachIndexed { index, it ->
            if (index == 0) {
                // The first placemark replaces the placeholder, so the placeholder never widens
                // the box.
                bounds = BoundingBoxHelper.getBounds(Point(it.geometry.latitude, it.geometry.longitude))
            } else {
                bounds =
                    BoundingBoxHelper.getBounds(bounds, BoundingBoxHelper.getBounds(Point(it.geometry.latitude, it.geometry.longitude)))
            }
        }
        return with(bounds) {
            // Returned as the pair (northEast, southWest).
            LatLng(northEast.latitude, northEast.longitude) to LatLng(southWest.latitude, southWest.longitude)
        }
    }

    internal fun clear() {
        mapView.map.mapObjects.clear()
        items.clear()
    }

    fun drawUserMarker(position: LatLng) {
        userMarkerProvider.addMarker(position)
    }

    fun getNearestStoresLatLng(currentLatLng: LatLng): List<LatLng> {
        val allMarkers = items.map { it.geometry }
        return allMarkers.sortedBy {
            // Haversine distance in meters (1.2742E7 is the Earth's diameter)
            val deltaLongitude = (currentLatLng.longitude - it.longitude) * 0.017453292519943295
            val halfChord = hav((currentLatLng.latitude - it.latitude) * 0.017453292519943295 / 2.0) +
                hav(deltaLongitude / 2.0) *
                (cos(currentLatLng.latitude * 0.017453292519943295) * cos(it.latitude * 0.017453292519943295))
            atan2(sqrt(halfChord), sqrt(1.0 - halfChord)) * 1.2742E07
        }
            .take(1)
            .map { LatLng(it.latitude, it.longitude) }
    }

    fun removeUserMarker() {
        userMarkerProvider.removeUserMarker()
    }
}
