/*
 * Turns each house-number check effect into either a camera move onto the address's own
 * coordinates, keeping the current zoom, or a successful address result that ends the lookup.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.useraddress.data.approximatelySamePosition

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

internal class FindNearestBuildingMiddleware :
    (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(effects: Flow<SelectOnMapEffect>, states: Flow<SelectOnMapState>): Flow<SelectOnMapEffect> =
        effects.filterIsInstance<SelectOnMapEffect.GetAddress.CheckHouseNumber>()
            .mapLatest { action ->
                val address = action.address
                val latLng = address.latLng
                // A point exists only if the address has coordinates and a house number, and they
                // differ noticeably from the camera position. For example, a null houseNumber
                // gives null here.
                val newPoint = latLng?.takeIf { address.houseNumber != null && !it.approximatelySamePosition(action.cameraLatLng) }
                // Without a point, the elvis branch reports the address as found instead of moving
                // the camera.
                newPoint?.run {
                    SelectOnMapEffect.Map.SetCameraTarget(CameraTarget(newPoint, action.cameraZoom))
                } ?: SelectOnMapEffect.GetAddress.Success(address)
            }
}
