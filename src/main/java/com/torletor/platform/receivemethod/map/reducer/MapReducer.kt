/*
 * Folds each map-related effect into a new SelectOnMapState by copying the old state and changing
 * only the fields that effect concerns, so it is a pure function with no state of its own. Camera
 * effects track where the camera is, where it is expected to go, and a one-shot initial target
 * that is set and later cleared. Location and GPS effects keep the user's location, and the
 * GPS-off case also points the camera at the KREMLIN_* defaults. Store selection updates the
 * selected store and may clear the store filters, and any Map effect without a branch returns the
 * state unchanged.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.map.middleware.KREMLIN_LAT
import com.torletor.platform.receivemethod.map.middleware.KREMLIN_LON
import com.torletor.platform.receivemethod.map.middleware.KREMLIN_ZOOM

internal class MapReducer : (SelectOnMapEffect.Map, SelectOnMapState) -> SelectOnMapState {
    override fun invoke(effect: SelectOnMapEffect.Map, state: SelectOnMapState): SelectOnMapState {
        return when (effect) {
            is SelectOnMapEffect.Map.SetCameraState.Idle -> {
                // A settled camera records the target and visible rect it stopped at, so the last
                // idle position is always the one from the most recent Idle effect.
                state.copy(
                    cameraState = SelectOnMapCameraState.IDLE,
                    lastCameraTarget = CameraTarget(effect.latLng, effect.zoom),
                    lastIdleVisibleRect = effect.visibleRect
                )
            }

            is SelectOnMapEffect.Map.SetCameraState.Moving -> {
                // Once the camera starts moving, any pending expected target is dropped and is no
                // longer waited for.
                state.copy(
                    cameraState = SelectOnMapCameraState.MOVING,
                    expectedCameraTarget = null
                )
            }

            is SelectOnMapEffect.Map.SetCameraTarget -> {
                state.copy(expectedCameraTarget = effect.cameraTarget)
            }

            is SelectOnMapEffect.Map.SetInitCameraTarget -> {
                // initCameraTarget is meant to be consumed once: it is set here and cleared to
                // null by InitCameraTargetHasBeenSet.
                state.copy(initCameraTarget = effect.cameraTarget)
            }

            is SelectOnMapEffect.Map.InitCameraTargetHasBeenSet -> {
                state.copy(initCameraTarget = null)
            }

            is SelectOnMapEffect.Map.MyLocation.Success -> {
                // Both location fields get the same fix, while SetGpsState with GPS off clears
                // only userActualLocation and keeps currentUserLocation.
                state.copy(
                    currentUserLocation = effect.latLng,
                    userActualLocation = effect.latLng,
                )
            }

            is SelectOnMapEffect.Map.DisplayDeliveryZones.Success -> {
                state.copy(deliveryZones = effect.deliveryZones)
            }

            is SelectOnMapEffect.Map.DisplayDeliveryZones.Skip -> {
                // Nothing from this effect is stored, so existing deliveryZones stay as they were.
                state
            }

            is SelectOnMapEffect.Map.RememberMapPosition -> {
                // Saves currentUserLocation, not the camera target, and a later GetReceiveMethods
                // Success or Error in ReceiveMethodReducer clears it to null again.
                state.copy(mapPositionBeforeStop = state.currentUserLocation)
            }

            is SelectOnMapEffect.Map.SelectStore -> {
                // An unknown storeId gives null, which leaves selectedStore null while the bottom
                // sheet still switches to ADDRESS.
                val selectedStoreCompose = state.storesState.stores
                    .firstOrNull { it.store.id == effect.storeId }
                val isSelectedStoreFiltered = state.storesState
                    .selectedFilters.contains(selectedStoreCompose?.type?.type)
                // With simplified filters this is always false, so filters are kept. Otherwise
                // filters are cleared whenever the store's type is not among them. For example,
                // filters [A] and a store of type B give an empty filter list.
                val deselectFiltersIfSelectedStoreIsNotFiltered = if (state.useSimplifiedMapStoreFilters) {
                    !state.useSimplifiedMapStoreFilters && isSelectedStoreFiltered
                } else {
                    !isSelectedStoreFiltered
                }
                state.copy(
                    bottomSheetDataSet = BottomSheetDataSet.ADDRESS,
                    storesState = state.storesState.copy(
                        selectedStore = selectedStoreCompose?.store,
                        selectedFilters = if (deselectFiltersIfSelectedStoreIsNotFiltered) {
                            emptyList()
                        } else {
                            state.storesState.selectedFilters
                        },
                    ),
                )
            }

            is SelectOnMapEffect.Map.MapLoaded -> state.copy(isMapLoaded = true)

            is SelectOnMapEffect.Map.MapInit -> state.copy(isMapLoaded = false)

            is SelectOnMapEffect.Map.SetGpsState -> {
                // GPS on only sets the flag, without moving the camera or touching the stored
                // locations.
                if (effect.isUserGps) {
                    state.copy(isUserGps = true)
                } else {
                    // Without the user's GPS the camera falls back to a fixed default position
                    state.copy(
                        expectedCameraTarget = CameraTarget(
                            latLng = LatLng(KREMLIN_LAT, KREMLIN_LON),
                            zoom = KREMLIN_ZOOM
                        ),
                        userActualLocation = null,
                        isUserGps = false,
                    )
                }
            }

            else -> state
        }
    }
}
