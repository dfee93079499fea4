/*
 * Wraps a Yandex MapView and hands each job to one of four delegates: lifecycle, camera
 * interaction, markers and reverse-geocoding search. The constructor callbacks go straight to
 * those delegates, and this class adds a few steps of its own. It rejects search results that have
 * neither a house number nor a street title. It reports attachment once the view is in a window.
 * It derives the camera focus rectangle from a bottom padding. It draws delivery zones as polygons
 * directly on the map. Setting markers can also produce a camera target that frames the user and
 * one store.
 */
package com.torletor.platform.receivemethod.map.delegates

import android.view.View
import com.lansatec.core.error.errors.YandexError
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.ColorfulDeliveryZone
import com.torletor.platform.receivemethod.map.StoresViewState
import com.torletor.platform.receivemethod.map.delegates.markers.YandexMapMarkersDelegate
import com.torletor.platform.useraddress.data.LatLngRect
import com.torletor.platform.useraddress.data.TypedStoreWrapper
import com.yandex.mapkit.ScreenPoint
import com.yandex.mapkit.ScreenRect
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.mapview.MapView

class MapSelectFacade(
    private val mapView: MapView,
    onMapIdle: (LatLng, Float, LatLngRect) -> Unit,
    onMapMoving: () -> Unit,
    onMapAttached: () -> Unit,
    onUncluster: (CameraTarget) -> Unit,
    onRequest: (provider: GeolocationProviderType) -> Unit,
    onGetAddressSuccess: (userAddress: UserAddress) -> Unit,
    private val onGetAddressError: (provider: GeolocationProviderType?, error: YandexError) -> Unit,
    onStoreSelected: (storeNumber: String) -> Unit
) {

    private val lifecycleDelegate = YandexMapLifecycleDelegate(mapView)
    /**
     * This must be declared before markersDelegate, which receives it; Kotlin initialises
     * properties in order, so swapping them would pass null.
     */
    private val interactionDelegate = YandexMapInteractionDelegate(
        mapView.map,
        onMapIdle,
        onMapMoving,
        onUncluster
    )

    private val markersDelegate = YandexMapMarkersDelegate(mapView, onStoreSelected, interactionDelegate)
    private val searchDelegate = YandexMapSearchDelegate(
        onRequest,
        onSuccess = { address: UserAddress ->
            if (address.houseNumber == null && address.streetTitle == null) {
                onGetAddressError(null, YandexError.Other)
            } else {
                onGetAddressSuccess(address)
            }
        },
        onError = onGetAddressError
    )

    init {
        // If the view is already in a window, the callback fires at once; otherwise it waits for
        // the first attach.
        if (mapView.isAttachedToWindow) {
            onMapAttached()
        } else {
            mapView.addOnAttachStateChangeListener(
                object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                        // The listener removes itself first, so onMapAttached runs only once even
                        // if the view is later detached and attached again.
                        mapView.removeOnAttachStateChangeListener(this)
                        onMapAttached()
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                    }
                }
            )
        }
    }

    fun onStart() {
        lifecycleDelegate.onStart()
    }

    fun onStop() {
        lifecycleDelegate.onStop()
    }

    @Suppress("unused")
    fun getAddress(currentUserLocation: LatLng?) {
        searchDelegate.getAddress(mapView, currentUserLocation)
    }

    fun setFocusPadding(paddingBottom: Float) {
        // The focus height is the view height minus the bottom padding. For a height of 1000 and a
        // padding of 300 the focus covers 0..700; a padding of 1200 is not smaller than 1000, so
        // the full height is kept.
        val height = mapView.height.toFloat().let { height ->
            if (paddingBottom < height) {
                height - paddingBottom
            } else {
                height
            }
        }

        val width = mapView.width.toFloat()

        // A width of zero, as before layout, would give an empty focus rectangle, so no focus is
        // set.
        if (mapView.width != 0) {
            mapView.mapWindow.setFocusRect(
                ScreenRect(
                    ScreenPoint(0f, 0f),
                    ScreenPoint(width, height)
                )
            )
        }
    }

    @Suppress("NAME_SHADOWING")
    fun setMarkers(
        stores: List<TypedStoreWrapper>,
        types: List<StoresViewState.StoresFilter>,
        currentUserLocation: LatLng?,
        selectedStore: StoresViewState.SelectedStoreWrapper? = null,
        onCameraTargetReady: ((CameraTarget) -> Unit)? = null
    ) {
        markersDelegate.setMarkers(stores, types)
        // A camera target is worked out only when both a user location and a callback are given;
        // otherwise only the markers change.
        if (currentUserLocation != null && onCameraTargetReady != null) {
            obtainUserCameraWithStores(currentUserLocation, onCameraTargetReady, selectedStore)
        }
    }

    private fun obtainUserCameraWithStores(
        location: LatLng,
        callback: (CameraTarget) -> Unit,
        selectedStore: StoresViewState.SelectedStoreWrapper? = null
    ) {
        markersDelegate.buildBounds()
        interactionDelegate.moveCameraToUserLocation(
            currentLocation = location,
            nearestStores = if (selectedStore != null) {
                // Берет LatLng прямо из объекта SelectedStore
                listOf(LatLng(latitude = selectedStore.selectedStore.lat, longitude = selectedStore.selectedStore.long))
            } else {
                markersDelegate.getNearestStoresLatLng(location)
            },
            callback
        )
    }

    /**
     * A new target is built on each read, so callers may keep or change it freely.
     */
    val defaultCameraTarget: CameraTarget
        get() {
            return CameraTarget(
                LatLng(latitude = EUROPE_LAT, longitude = EUROPE_LNG),
                zoom = EUROPE_ZOOM_LEVEL
            )
        }

    fun animateCamera(cameraTarget: CameraTarget, withAnimation: Boolean) {
        interactionDelegate.animateCamera(cameraTarget, withAnimation)
    }

    /**
     * This reads the live camera zoom, so it changes as the user pinches or the camera animates.
     */
    val zoom: Float
        get() = mapView.map.cameraPosition.zoom

    fun drawUserMarker(location: LatLng) {
        markersDelegate.drawUserMarker(location)
    }

    fun removeUserMarker() {
        markersDelegate.removeUserMarker()
    }

    fun clear() {
        markersDelegate.clear()
    }

    @Suppress("MagicNumber")
    fun setDeliveryZones(deliveryZones: List<ColorfulDeliveryZone>) {
        // The map's root object collection is emptied first, so calling this again replaces the
        // earlier zones instead of stacking them.
        mapView.map.mapObjects.clear()

        deliveryZones.forEach { colorfulDeliveryZone ->
            val points = colorfulDeliveryZone.points.map {
                Point(it.latitude, it.longitude)
            }

            // Each zone's points in order form the outer ring of one polygon.
            val areaPolyline = LinearRing(points)

            // The empty list means the polygon has no inner holes.
            mapView.map.mapObjects.addPolygon(Polygon(areaPolyline, ArrayList())).apply {
                val ringColor = colorfulDeliveryZone.deliveryZoneArgbColor(ColorType.AREA)
                val borderColor = colorfulDeliveryZone.deliveryZoneArgbColor(ColorType.STROKE)

                strokeWidth = 2f
                strokeColor = borderColor
                fillColor = ringColor
            }
        }
    }

    companion object {
        const val EUROPE_LAT = 55.752572453453
        const val EUROPE_LNG = 37.624134534534
        const val EUROPE_ZOOM_LEVEL = 13.0f
        const val SELECTED_ADDRESS_ZOOM_LEVEL = 17.0f
        const val USER_WITHOUT_STORES_ZOOM_LEVEL = 9.0f
        const val INITIAL_ADDRESS_ZOOM = 10.0f
    }
}
