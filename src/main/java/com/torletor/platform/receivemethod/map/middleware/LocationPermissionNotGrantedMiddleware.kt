/*
 * Watches map-screen effects and, when location permission is first reported denied, emits one
 * effect that initializes the map with its default.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class LocationPermissionNotGrantedMiddleware :
    (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        // Grants are filtered out before take(1), so only the first denial counts and the flow
        // then completes, ignoring later denials.
        return effects.filterIsInstance<SelectOnMapEffect.LocationPermissionGranted>()
            .filter { !it.isGranted }
            .take(1)
            .map {  SelectOnMapEffect.Map.InitializeWithDefault }
    }
}
