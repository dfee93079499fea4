/*
 * Handles a request to locate the user on the map. Each MyLocation.Start effect emits analytics
 * first. It then emits either a permission or settings prompt, or runs a location lookup followed
 * by an attempt to use the default store. The choice is made from the first state that states
 * yields when the request starts.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.location.entity.Location
import com.lansatec.core.location.entity.LocationResponse
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.UseDefaultStoreSelectionEffect
import com.torletor.platform.receivemethod.repository.LocationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class MyLocationMiddleware(
    private val locationRepository: LocationRepository
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(effects: Flow<SelectOnMapEffect>, states: Flow<SelectOnMapState>): Flow<SelectOnMapEffect> {
        // transformLatest cancels an unfinished lookup when a newer Start effect arrives, so only
        // the latest request finishes emitting.
        return effects.filterIsInstance<SelectOnMapEffect.Map.MyLocation.Start>().transformLatest {
            emitAll(
                flow {
                    emit(SelectOnMapEffect.Analytics.FindLocation)

                    states.first().let { state ->
                        val locationPermissionGranted = state.isLocationPermissionGranted ?: false
                        val locationSettingsEnabled = state.isLocationSettingsEnabled ?: false
                        // Permission is checked before settings, so when both are missing only the
                        // app settings dialog is shown.
                        when {
                            !locationPermissionGranted -> {
                                emit(SelectOnMapEffect.NavigateToAppSettingsDialog.Show)
                            }
                            !locationSettingsEnabled -> {
                                emit(SelectOnMapEffect.CheckLocationSettingsEnabled)
                            }
                            else -> {
                                getLocationAndSetCameraTarget(this, state)
                                // This is emitted after the lookup whatever its outcome, including
                                // after MyLocation.Error.
                                emit(UseDefaultStoreSelectionEffect.TryToUseDefaultStore)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Tries the last known location, then a fresh one, then userActualLocation from state. Each
     * fallback runs only when the previous step did not give a LocationResponse.Success, and
     * MyLocation.Error is emitted only when all three fail.
     */
    private suspend fun getLocationAndSetCameraTarget(
        flowCollector: FlowCollector<SelectOnMapEffect>,
        state: SelectOnMapState
    ) {
        val lastLocationResponse = locationRepository.getLastLocation()
        if (lastLocationResponse is LocationResponse.Success) {
            handleSuccessLocationResponse(flowCollector, lastLocationResponse, state)
        } else {
            val locationResponse = locationRepository.getCurrentLocation()
            if (locationResponse is LocationResponse.Success) {
                handleSuccessLocationResponse(flowCollector, locationResponse, state)
            } else {
                // Fall back to the last known user location from the state
                if (state.userActualLocation != null) {
                    handleSuccessLocationResponse(
                        flowCollector = flowCollector,
                        locationResponse = LocationResponse.Success(
                            Location(
                                latitude = state.userActualLocation.latitude,
                                longitude = state.userActualLocation.longitude
                            )
                        ),
                        state = state
                    )
                } else {
                    flowCollector.emit(SelectOnMapEffect.Map.MyLocation.Error)
                }
            }
        }
    }

    private suspend fun handleSuccessLocationResponse(
        flowCollector: FlowCollector<SelectOnMapEffect>,
        locationResponse: LocationResponse.Success,
        state: SelectOnMapState
    ) {
        val userLocation = LatLng(
            latitude = locationResponse.location.latitude,
            longitude = locationResponse.location.longitude
        )
        val cameraTarget = CameraTarget(
            latLng = userLocation,
            zoom = CAMERA_ZOOM
        )
        // Success is emitted before any camera move, so the position is reported even on the
        // stores tab.
        flowCollector.emit(SelectOnMapEffect.Map.MyLocation.Success(userLocation))
        // While the stores tab is selected, the camera is left where it is.
        if (!state.isStoresTabSelected) {
            flowCollector.emit(
                SelectOnMapEffect.Map.SetCameraTarget(
                    cameraTarget = cameraTarget
                )
            )
        }
    }

    private companion object {
        /**
         * This zoom is used for the camera target built from the user's position.
         */
        const val CAMERA_ZOOM = 17f
    }
}

private const val MY_LOCATION_ZOOM = 17f
