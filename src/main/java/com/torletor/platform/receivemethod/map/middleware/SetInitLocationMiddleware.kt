/*
 * Supplies the default starting camera position by turning the first InitializeWithDefault effect
 * into a SetInitCameraTarget effect for a fixed location; the state flow is never read.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take

internal class SetInitLocationMiddleware : (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    /**
     * Built once per instance from the file-level constants, so every emission reuses this same
     * target.
     */
    private val targetKremlin = CameraTarget(LatLng(KREMLIN_LAT, KREMLIN_LON), KREMLIN_ZOOM)

    override fun invoke(
        effects: Flow<SelectOnMapEffect>,
        states: Flow<SelectOnMapState>,
    ): Flow<SelectOnMapEffect> {
        return effects
            .filterIsInstance<SelectOnMapEffect.Map.InitializeWithDefault>()
            .take(1)
            .map {
                SelectOnMapEffect.Map.SetInitCameraTarget(targetKremlin)
            }
    }
}
