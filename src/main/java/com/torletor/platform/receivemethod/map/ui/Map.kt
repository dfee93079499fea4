/*
 * Renders the map area of the receive-method selection screen, choosing between an empty
 * placeholder, a loading placeholder and an inflated Yandex MapKit view once EGL support has been
 * checked off the main thread and MapKit has been initialized. The map view sends camera, load,
 * address and store events up through the effect callback. AddressMap pushes view-state changes
 * back down through the MapSelectFacade it receives from the view factory: camera targets, store
 * markers, delivery zones, the user marker and focus padding. Small helpers pick zoom and camera
 * values from the selected store, the filters and the GPS state, and MapPin animates a Lottie pin
 * between up and down states.
 */
package com.torletor.platform.receivemethod.map.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.lansatec.core.error.errors.YandexError
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.receivemethod.analytics.GeolocationProviderType
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.FAB_STORES_IDLE_PADDING
import com.torletor.platform.receivemethod.map.FAB_STORES_SELECTED_UNAUTHORISED_IDLE_PADDING
import com.torletor.platform.receivemethod.map.EglCompatChecker
import com.torletor.platform.receivemethod.map.FAB_STORES_UNAUTHORISED_IDLE_PADDING
import com.torletor.platform.receivemethod.map.MapKitInitializer
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapPinState
import com.torletor.platform.receivemethod.map.SelectOnMapViewState
import com.torletor.platform.receivemethod.map.delegates.MapSelectFacade
import com.torletor.platform.receivemethod.map.delegates.toLatLng
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.platform.view.state.android.LifecycleOnCreateObserver
import com.torletor.uikit.LocalAppColors
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wires view state to the map. Every facade call uses a safe call, so any effect that runs before
 * the AndroidView factory has produced a facade does nothing on the map side.
 */
@Composable
fun AddressMap(
    viewState: SelectOnMapViewState,
    effect: (SelectOnMapEffect) -> Unit,
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Stays null until YandexMapAndroidView hands over its facade. If inflation fails before that
    // handover, it stays null for good.
    var mapFacade by remember { mutableStateOf<MapSelectFacade?>(null) }
    // When MapKit is already initialized, all three flags start in the ready state, so the map is
    // shown at once without a new EGL probe. A null eglSupported means the probe has not finished
    // yet.
    var mapKitReady by remember { mutableStateOf(MapKitInitializer.isInitialized()) }
    var mapKitInitAttempted by remember { mutableStateOf(MapKitInitializer.isInitialized()) }
    var eglSupported by remember { mutableStateOf<Boolean?>(if (MapKitInitializer.isInitialized()) true else null) }

    // Runs once per entry into composition. The EGL probe runs on the Default dispatcher. MapKit
    // initialization is attempted only when EGL is available. mapKitInitAttempted is set after the
    // attempt so that a failed init (false) shows the unavailable placeholder instead of loading
    // forever.
    LaunchedEffect(Unit) {
        if (eglSupported == null) {
            eglSupported = withContext(Dispatchers.Default) { EglCompatChecker.isEglAvailable() }
        }
        if (eglSupported == true && !mapKitReady) {
            val initialized = MapKitInitializer.ensureInitialized(context.applicationContext)
            mapKitReady = initialized
            mapKitInitAttempted = true
        }
    }

    // Zoom example: with no selected store, no selected filter and no GPS, the first value 13 is
    // used. With GPS and no filter, the second value 10 is used. In every other case the incoming
    // target's own zoom is kept.
    val cameraTargetObserver: (CameraTarget) -> Unit = { cameraTarget ->
        val zoom = Triple(13f, 10f, cameraTarget.zoom).getCameraTarget(viewState)
        effect(
            SelectOnMapEffect.Map.SetCameraTarget(
                CameraTarget(
                    latLng = cameraTarget.latLng,
                    zoom = zoom,
                ),
            ),
        )
    }

    // GPSListener reads LocationManager.isLocationEnabled, which exists only from API 28 (P), so
    // the listener is skipped on older devices.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        GPSListener(effect)
    }

    // On STOPPED, RememberMapPosition is sent before the facade is stopped, so the position is
    // captured while the map still runs. Every lifecycle state, including these two, is also
    // forwarded as OnLifecycleChanged.
    LifecycleObserver { lifecycleState ->
        if (lifecycleState == LifecycleState.STARTED) {
            mapFacade?.onStart()
        } else if (lifecycleState == LifecycleState.STOPPED) {
            effect(SelectOnMapEffect.Map.RememberMapPosition)
            mapFacade?.onStop()
        }
        effect(SelectOnMapEffect.OnLifecycleChanged(lifecycleState))
    }

    // Branch choice: EGL missing, or an init that was attempted and failed, gives the unavailable
    // placeholder. A known EGL result plus a ready MapKit gives the map. Anything else, meaning
    // the probe or init is still pending, shows loading.
    if (eglSupported == false || (mapKitInitAttempted && !mapKitReady)) {
        MapUnavailablePlaceholder()
    } else if (eglSupported != null && mapKitReady) {
        YandexMapAndroidView(
            onEffect = effect,
            onFacade = { mapFacade = it },
        )
    } else {
        MapLoadingPlaceholder(modifier = Modifier.fillMaxSize())
    }

    // Outside the stores tab the supplied target is replaced by a fixed point at
    // INITIAL_ADDRESS_ZOOM. InitCameraTargetHasBeenSet is sent whether or not a facade existed to
    // move the camera.
    LaunchedEffect(viewState.initCameraTarget) {
        val initCameraTarget = viewState.initCameraTarget
        if (initCameraTarget != null) {
            mapFacade?.animateCamera(
                initCameraTarget.getInitTarget(viewState.isStoresTabSelected),
                false,
            )
            effect(SelectOnMapEffect.Map.InitCameraTargetHasBeenSet)
        }
    }
    LaunchedEffect(viewState.expectedCameraTarget) {
        val expectedCameraTarget = viewState.expectedCameraTarget
        if (expectedCameraTarget != null) {
            mapFacade?.animateCamera(expectedCameraTarget, false)
        }
    }
    // With data suggestions on, the address is resolved through the DefineAddress effect, using
    // the facade zoom or 9 when there is no facade. Otherwise the facade resolves it directly and
    // reports back through the address and error callbacks set up in the factory.
    LaunchedEffect(viewState.startGetAddress) {
        if (viewState.startGetAddress) {
            val currentUserLocation = viewState.currentUserLocation
            val dataSuggestionsEnabled = viewState.isDataSuggestionsEnabled
            effect(SelectOnMapEffect.GetAddress.Started(dataSuggestionsEnabled))
            if (dataSuggestionsEnabled) {
                val zoom = mapFacade?.zoom ?: 9f
                effect(
                    SelectOnMapEffect.GetAddress.DefineAddress(
                        viewState.currentUserLocation,
                        zoom,
                    ),
                )
            } else {
                mapFacade?.getAddress(currentUserLocation)
            }
        }
    }

    // These effects live only while the stores tab is selected. Switching tabs removes them from
    // composition and starts the delivery-zone effect instead.
    if (viewState.isStoresTabSelected) {
        // Keyed only on selectedFilters. The location passed is the fixed point when no filter is
        // selected and there is no GPS, and userActualPosition with GPS and no filter. In every
        // other case, including when a store is selected, it is currentUserLocation. The resulting
        // target goes through cameraTargetObserver for its zoom.
        LaunchedEffect(viewState.storesState.selectedFilters) {
            mapFacade?.setMarkers(
                stores = viewState.storesState.stores,
                types = viewState.storesState.markerTypes,
                currentUserLocation = Triple(
                    LatLng(MapSelectFacade.EUROPE_LAT, MapSelectFacade.EUROPE_LNG),
                    viewState.userActualPosition,
                    viewState.currentUserLocation,
                ).getCameraTarget(viewState),
                onCameraTargetReady = cameraTargetObserver,
            )
        }

        // Reruns when the store list flips between empty and non-empty, when the user position
        // changes, or when the my-location flag changes.
        LaunchedEffect(
            key1 = viewState.storesState.stores.isEmpty(),
            key2 = viewState.userActualPosition,
            key3 = viewState.myLocationPressed,
        ) {
            updateStoresCamera(
                viewState = viewState,
                mapFacade = mapFacade,
                cameraTargetObserver = cameraTargetObserver,
                effect = effect,
            )
        }

        // Selecting a store redraws the markers without a user location and centres on the store
        // at zoom 17. Clearing the selection to null triggers nothing here.
        LaunchedEffect(viewState.storesState.selectedStore) {
            if (viewState.storesState.selectedStore != null) {
                mapFacade?.setMarkers(
                    stores = viewState.storesState.stores,
                    types = viewState.storesState.markerTypes,
                    currentUserLocation = null,
                )
                effect(
                    SelectOnMapEffect.Map.SetCameraTarget(
                        CameraTarget(
                            latLng = LatLng(
                                viewState.storesState.selectedStore.selectedStore.lat,
                                viewState.storesState.selectedStore.selectedStore.long,
                            ),
                            zoom = 17f,
                        ),
                    ),
                )
            }
        }
    } else {
        // On the delivery tab, the user marker is removed before the zones are drawn each time the
        // zone list changes.
        LaunchedEffect(viewState.deliveryZones) {
            mapFacade?.removeUserMarker()
            mapFacade?.setDeliveryZones(viewState.deliveryZones)
        }
    }

    // Redraws the user marker whenever the position, the marker types or the my-location flag
    // change. Nothing is drawn while the position is null.
    if (viewState.isStoresTabSelected) {
        LaunchedEffect(
            key1 = viewState.userActualPosition,
            key2 = viewState.storesState.markerTypes,
            key3 = viewState.myLocationPressed,
        ) {
            val userActualPosition = viewState.userActualPosition
            if (userActualPosition != null) {
                mapFacade?.drawUserMarker(userActualPosition)
            }
        }
    }

    // The key group ties this padding call to the tab and the selected store. On the stores tab,
    // an auth button inside the bottom sheet selects one of two unauthorised paddings depending on
    // whether a store is selected. Otherwise the idle padding is used. The delivery tab uses 0.
    // Each value is converted from dp to pixels with the current density.
    key(viewState.isStoresTabSelected, viewState.storesState.selectedStore) {
        mapFacade?.setFocusPadding(
            if (viewState.isStoresTabSelected) {
                if (viewState.isAuthButtonVisible && viewState.isAuthButtonInBottomSheet) {
                    if (viewState.storesState.selectedStore != null) {
                        with(density) { FAB_STORES_SELECTED_UNAUTHORISED_IDLE_PADDING.dp.toPx() }
                    } else {
                        with(density) { FAB_STORES_UNAUTHORISED_IDLE_PADDING.dp.toPx() }
                    }
                } else {
                    with(density) { FAB_STORES_IDLE_PADDING.dp.toPx() }
                }
            } else {
                with(density) { 0.dp.toPx() }
            },
        )
    }
}

/**
 * Reports whether GPS is on or off as SetGpsState effects. It expects a caller on API 28 or
 * higher.
 */
@Composable
fun GPSListener(
    onEffect: (SelectOnMapEffect) -> Unit,
) {
    val context = LocalContext.current

    val locationManager = remember {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    // Reports the initial state when the lifecycle is created. Later changes come only from the
    // provider callbacks below.
    LifecycleOnCreateObserver {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            onEffect(
                SelectOnMapEffect.Map.SetGpsState(
                    locationManager.isLocationEnabled,
                ),
            )
        }
    }

    DisposableEffect(Unit) {
        // Location fixes themselves are ignored, and only provider enable and disable events
        // matter. Updates are requested with zero minimum time and distance.
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) = Unit

            override fun onProviderEnabled(provider: String) {
                onEffect(SelectOnMapEffect.Map.SetGpsState(true))
            }

            override fun onProviderDisabled(provider: String) {
                onEffect(SelectOnMapEffect.Map.SetGpsState(false))
            }
        }
        // Both fine and coarse permission are required. Without them no listener is registered,
        // and only the on-create state is reported.
        val hasLocationPermission =
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

        if (hasLocationPermission) {
            try {
                locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER,
                    /* minTimeMs = */ 0L,
                    /* minDistanceM = */ 0f,
                    listener,
                )
            } catch (_: Exception) {
                // If registration throws, GPS is reported as off and the my-location flow is
                // started.
                onEffect(SelectOnMapEffect.Map.SetGpsState(false))
                onEffect(SelectOnMapEffect.Map.MyLocation.Start)
            }
        }

        // The listener is removed on dispose even when it was never registered.
        onDispose {
            locationManager.removeUpdates(listener)
        }
    }
}

/**
 * The pin box and the spacer share equal weights, so the box fills the top half and the pin's
 * bottom edge sits on the vertical centre of the map.
 */
@Composable
fun MapPin(
    viewState: SelectOnMapViewState,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.BottomCenter,
        ) {
            val pinCompositionUp = rememberLottieComposition(
                LottieCompositionSpec.RawRes(PlatformPaletteContainer.get().drawables.mapPinUpAnimation),
            )
            val pinCompositionDown = rememberLottieComposition(
                LottieCompositionSpec.RawRes(PlatformPaletteContainer.get().drawables.mapPinDownAnimation),
            )
            val color = LocalAppColors.current.mainPrimary.toArgb()
            // Recolours one fill layer, matched by its layer path, with the app's primary colour.
            // The same properties are passed for both the up and down compositions.
            val pinCompositionUpDynamicProperties = rememberLottieDynamicProperties(
                rememberLottieDynamicProperty(
                    LottieProperty.COLOR,
                    color,
                    "пин",
                    "Subtract",
                    "**",
                    "Fill 1",
                ),
            )

            var pinComposition by remember {
                mutableStateOf<LottieComposition?>(null)
            }

            val lottieAnimatable = rememberLottieAnimatable()

            // Waits until both compositions have loaded, picks the one for the current pin state
            // and plays it once, restarting on each state change.
            LaunchedEffect(viewState.pinState) {
                if (!pinCompositionUp.isComplete) pinCompositionUp.await()
                if (!pinCompositionDown.isComplete) pinCompositionDown.await()

                pinComposition = when (viewState.pinState) {
                    SelectOnMapPinState.UP -> pinCompositionUp.value
                    SelectOnMapPinState.DOWN -> pinCompositionDown.value
                }

                lottieAnimatable.animate(pinComposition)
            }
            LottieAnimation(
                composition = pinComposition,
                progress = lottieAnimatable.progress,
                modifier = Modifier.requiredSize(52.dp),
                dynamicProperties = pinCompositionUpDynamicProperties,
            )
        }
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * Takes the full size but draws nothing, in place of the map.
 */
@Composable
private fun MapUnavailablePlaceholder() {
    Box(modifier = Modifier.fillMaxSize())
}

/**
 * Inflates the MapKit view, builds the facade with callbacks that translate map events into
 * effects, and hands the facade back through onFacade.
 */
@Composable
private fun YandexMapAndroidView(
    onEffect: (SelectOnMapEffect) -> Unit,
    onFacade: (MapSelectFacade) -> Unit,
) {
    AndroidView(
        factory = { context ->
            try {
                val mapView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.lp_receive_method_configurable_map_view, null) as MapView
                // Callbacks are positional. Camera idle sends three effects in order: delivery
                // zones, receive methods, then the idle camera state with its bounds.
                onFacade(
                    MapSelectFacade(
                        mapView,
                        { latLng, zoom, latLngRect ->
                            onEffect(SelectOnMapEffect.Map.DisplayDeliveryZones.Start(zoom))
                            onEffect(SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start(latLng, zoom))
                            onEffect(SelectOnMapEffect.Map.SetCameraState.Idle(latLng, zoom, latLngRect))
                        },
                        { onEffect(SelectOnMapEffect.Map.SetCameraState.Moving) },
                        { onEffect(SelectOnMapEffect.Map.MapLoaded) },
                        { onEffect(SelectOnMapEffect.Map.SetCameraTarget(it)) },
                        { geolocationProviderType ->
                            onEffect(
                                SelectOnMapEffect.Analytics.YandexMapRequest(
                                    geolocationProviderType,
                                ),
                            )
                        },
                        { address ->
                            mapView.map.cameraPosition.apply {
                                // Reads the camera target and zoom at the moment the address
                                // arrives, not when the request was made.
                                onEffect(
                                    SelectOnMapEffect.GetAddress.CheckHouseNumber(
                                        address,
                                        target.toLatLng(),
                                        zoom,
                                    ),
                                )
                            }
                        },
                        { geolocationProviderType: GeolocationProviderType?, error: YandexError ->
                            onEffect(SelectOnMapEffect.Analytics.YandexMapRequestError(geolocationProviderType))
                            // A failed address request sends the error analytics event, then the
                            // error, then the unknown-address analytics event.
                            onEffect(SelectOnMapEffect.GetAddress.Error(error))
                            onEffect(SelectOnMapEffect.Analytics.UnknownAddress)
                        },
                        { storeId ->
                            onEffect(SelectOnMapEffect.Analytics.SelectStore(storeId))
                            // Analytics is sent before the selection itself.
                            onEffect(SelectOnMapEffect.Map.SelectStore(storeId))
                        },
                    ),
                )
                mapView.setLogoPosition()
                mapView.disableRotateGestures()
                mapView
            } catch (_: Throwable) {
                // Any throwable from inflation or setup yields a blank full-size view. If the
                // throw comes before onFacade, mapFacade stays null and every facade call in
                // AddressMap is skipped.
                View(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                    )
                }
            }
        },
    )
}

/**
 * Turns off rotation gestures, so users cannot rotate the map.
 */
private fun MapView.disableRotateGestures() {
    map.isRotateGesturesEnabled = false
}

// Picks the selected-store value, then the default one, then the user position one, falling back to the selected-store value.
private inline fun <T> Triple<T, T, T>.getCameraTarget(viewState: SelectOnMapViewState): T =
    third.takeIf { viewState.storesState.selectedStore != null }
        ?: first.takeIf { viewState.storesState.storeFilters.none { it.isSelected } && !viewState.isUserGps }
        ?: second.takeIf { viewState.isUserGps && viewState.storesState.storeFilters.none { it.isSelected } }
        ?: third

/**
 * Example: on the delivery tab any target becomes the fixed point at INITIAL_ADDRESS_ZOOM, while
 * on the stores tab the receiver is returned unchanged.
 */
private fun CameraTarget.getInitTarget(
    isStoresTabSelected: Boolean,
): CameraTarget = if (isStoresTabSelected.not()) {
    CameraTarget(
        latLng = LatLng(MapSelectFacade.EUROPE_LAT, MapSelectFacade.EUROPE_LNG),
        zoom = MapSelectFacade.INITIAL_ADDRESS_ZOOM,
    )
} else {
    this
}

/**
 * Moves the map logo to the bottom-left corner.
 */
private fun MapView.setLogoPosition() {
    map.logo.setAlignment(
        com.yandex.mapkit.logo.Alignment(
            HorizontalAlignment.LEFT,
            VerticalAlignment.BOTTOM,
        ),
    )
}

/**
 * Sets the stores camera from two conditions: whether the user position is known and whether the
 * store list is empty. Clearing the map when there are no stores happens before the cases. When
 * the position is null and the list is empty, only that clear runs and the camera is not moved.
 */
private fun updateStoresCamera(
    viewState: SelectOnMapViewState,
    mapFacade: MapSelectFacade?,
    cameraTargetObserver: (CameraTarget) -> Unit,
    effect: (SelectOnMapEffect) -> Unit,
) {
    if (viewState.storesState.stores.isEmpty()) mapFacade?.clear()
    when {
        // With no user position, the camera target is the facade's default target (null without a
        // facade), and the markers are drawn with no user location.
        viewState.userActualPosition == null && viewState.storesState.stores.isNotEmpty() -> {
            effect(
                SelectOnMapEffect.Map.SetCameraTarget(
                    mapFacade?.defaultCameraTarget,
                ),
            )
            mapFacade?.setMarkers(
                stores = viewState.storesState.stores,
                types = viewState.storesState.markerTypes,
                currentUserLocation = null,
            )
        }

        // With a position and stores, the facade decides the target from the stores, the position
        // and the selected store, and passes it through cameraTargetObserver.
        viewState.userActualPosition != null && viewState.storesState.stores.isNotEmpty() -> {
            mapFacade?.setMarkers(
                stores = viewState.storesState.stores,
                types = viewState.storesState.markerTypes,
                currentUserLocation = viewState.userActualPosition,
                selectedStore = viewState.storesState.selectedStore,
                onCameraTargetReady = cameraTargetObserver,
            )
        }

        // With a position but no stores, the camera centres on the user at
        // USER_WITHOUT_STORES_ZOOM_LEVEL.
        viewState.userActualPosition != null && viewState.storesState.stores.isEmpty() -> {
            effect(
                SelectOnMapEffect.Map.SetCameraTarget(
                    CameraTarget(
                        latLng = viewState.userActualPosition,
                        zoom = MapSelectFacade.USER_WITHOUT_STORES_ZOOM_LEVEL,
                    ),
                ),
            )
        }
    }
}
