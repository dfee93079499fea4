/*
 * Turns requests to show delivery zones into result effects for the select-on-map screen. Start
 * effects are debounced, and for each one left, the first state the states flow emits decides what
 * comes out: Skip, an empty Success when zoomed in, or the repository's zones for the last idle
 * visible rectangle. The class is itself a function from the effect and state flows to a new
 * effect flow, and this work runs on the default dispatcher.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.SelectOnMapCameraState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.useraddress.data.approximatelySamePosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

@Suppress("LongMethod")
class FindDeliveryZonesMiddleware(
    private val dispatchers: AppDispatchers,
    private val receiveMethodRepository: ReceiveMethodRepository
) : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effects
            .filterIsInstance<SelectOnMapEffect.Map.DisplayDeliveryZones.Start>()
            .debounce(DEBOUNCE_TIMEOUT)
            .map { effect ->
                val currentState = states.first()

                // The skip check comes before the zoom and region checks, so a skipped start never
                // reaches the repository.
                if (shouldSkip(currentState)) {
                    SelectOnMapEffect.Map.DisplayDeliveryZones.Skip
                } else if (effect.zoom > MAX_ZOOM) {
                    // Return empty list for big zoom.
                    SelectOnMapEffect.Map.DisplayDeliveryZones.Success(emptyList())
                } else {
                    // The zone query needs the last idle visible rectangle, so a null region
                    // yields Error, not Skip.
                    val region = currentState.lastIdleVisibleRect

                    if (region == null) {
                        SelectOnMapEffect.Map.DisplayDeliveryZones.Error
                    } else {
                        // The south-west corner becomes the minimum coordinates and the north-east
                        // corner the maximum, for a bounding-box query.
                        when (
                            val deliveryZonesResult = receiveMethodRepository.deliveryZones(
                                minCoordinates = LatLng(region.southWest.latitude, region.southWest.longitude),
                                maxCoordinates = LatLng(region.northEast.latitude, region.northEast.longitude)
                            )
                        ) {
                            is NetworkResult.Error -> {
                                SelectOnMapEffect.Map.DisplayDeliveryZones.Error
                            }

                            is NetworkResult.Success -> {
                                SelectOnMapEffect.Map.DisplayDeliveryZones.Success(
                                    deliveryZones = deliveryZonesResult.data
                                )
                            }
                        }
                    }
                }
            }.flowOn(dispatchers.default)
    }

    /**
     * Any one of three conditions is enough to skip: the map stopped approximately at the user's
     * location, the bottom sheet already shows zones, or the camera is moving.
     */
    private fun shouldSkip(state: SelectOnMapState): Boolean = with(state) {
        val mapPosition = mapPositionBeforeStop
        val userLocation = currentUserLocation
        (mapPosition != null && userLocation != null && mapPosition.approximatelySamePosition(userLocation)) ||
            bottomSheetDataSet == BottomSheetDataSet.ZONES ||
            cameraState == SelectOnMapCameraState.MOVING
    }

    private companion object {
        const val DEBOUNCE_TIMEOUT = 1000L
        /**
         * The check is strictly greater, so zoom 13 still queries and 13.5 returns an empty
         * Success.
         */
        const val MAX_ZOOM = 13f
    }
}
