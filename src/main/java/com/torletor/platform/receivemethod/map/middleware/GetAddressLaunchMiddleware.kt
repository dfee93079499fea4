/*
 * Turns idle-camera effects from the map into address-lookup effects, and skips them while the
 * stores tab is selected. Each idle effect reads the latest state once for the tab check and again
 * when it is mapped. mapLatest cancels an unfinished mapping when a newer idle effect arrives.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.GetAddress
import com.torletor.platform.receivemethod.map.SelectOnMapEffect.Map
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.useraddress.data.approximatelySamePosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Zoom level below which no address is looked up: an idle camera at zoom 12.5 yields TooFar, while
 * zoom 13 yields Start.
 */
private const val MIN_ZOOM_FOR_GETTING_ADDRESS = 13f

internal class GetAddressLaunchMiddleware : Middleware {
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> {
        return effects
            .filterIsInstance<Map.SetCameraState.Idle>()
            .filter { first ->
                states.first().let { !it.isStoresTabSelected }
            }
            .mapLatest { first ->
                val prevState = states.first()
                val prevPosition = prevState.mapPositionBeforeStop
                val currentPosition = first.latLng
                // Zoom is checked first, so a far-out view yields TooFar whatever the position;
                // every other branch yields Start.
                when {
                    first.zoom < MIN_ZOOM_FOR_GETTING_ADDRESS -> GetAddress.TooFar
                    (prevPosition == null) -> GetAddress.Start
                    (prevPosition approximatelySamePosition currentPosition) -> GetAddress.Start
                    else -> GetAddress.Start
                }
            }
    }
}
