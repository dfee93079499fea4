/*
 * Centres the map at a fixed zoom on each address the repository loads, but only while the
 * search-suggestion flow has started. transformLatest cancels the work for an older address once a
 * newer one arrives, so only the latest load can move the camera.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.kmp.receivemethod.data.UserAddress
import com.torletor.platform.receivemethod.entity.CameraTarget
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import com.torletor.platform.receivemethod.repository.UserAddressRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * This zoom is used instead of the camera's current zoom.
 */
private const val ADDRESS_FROM_SEARCH_ZOOM = 17f

internal class GetAddressFromSearchMiddleware(private val userAddressRepository: UserAddressRepository) :
    (Flow<SelectOnMapEffect>, Flow<SelectOnMapState>) -> Flow<SelectOnMapEffect> {

    override fun invoke(effects: Flow<SelectOnMapEffect>, states: Flow<SelectOnMapState>): Flow<SelectOnMapEffect> {
        return userAddressRepository
            .loadedFlow
            .transformLatest { addressData: UserAddress ->
                emitAll(
                    flow {
                        // Only the first state the flow yields is checked. State changes after
                        // that do not trigger another camera move for the same address.
                        val state: SelectOnMapState = states.first()
                        val latLng: LatLng? = addressData.latLng
                        // An address without coordinates, or a load outside the search flow, emits
                        // nothing.
                        if (state.searchSuggestedFlowStarted && latLng != null) {
                            emit(
                                SelectOnMapEffect.Map.SetCameraTarget(
                                    CameraTarget(
                                        latLng = latLng,
                                        zoom = ADDRESS_FROM_SEARCH_ZOOM
                                    )
                                )
                            )
                        }
                    }
                )
            }
    }
}
