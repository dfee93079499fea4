/*
 * Emits one location-start effect after the first granted location-permission result appears in
 * the effect stream, and then completes; the states stream is never read.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

class LocationPermissionGrantedMiddleware :
    (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {
    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>
    ): Flow<SelectOnMapEffect> {
        return effects
            .filterIsInstance<SelectOnMapEffect.LocationPermissionGranted>()
            .filter { it.isGranted }
            .take(1) // Only the first granted permission starts locating
            .map { SelectOnMapEffect.Map.MyLocation.Start }
    }
}
