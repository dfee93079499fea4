/*
 * Turns each nearby-stores effect into a new StartPageState by copying, changing only
 * nearbyStoresState. Start sets loading and clears the old error. Error stops loading and keeps
 * the error. Success replaces the stores, coordinates, coordinate source and default-store flag,
 * and clears both loading and error.
 */
package com.torletor.platform.startpage.startpage.mvi.reducer

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState

class NearbyStoresReducer : Function2<StartPageEffect.NearbyStores, StartPageState, StartPageState> {

    override fun invoke(
        action: StartPageEffect.NearbyStores,
        state: StartPageState
    ): StartPageState {
        val nearbyStoresState = state.nearbyStoresState
        // Neither StartLoad nor Error clears nearbyStores, so stores loaded earlier stay in state
        // while a reload runs or after it fails. This when is used as an expression with no else
        // branch, so adding a NearbyStores subtype will not compile until it gets a branch here.
        return when (action) {
            is StartPageEffect.NearbyStores.StartLoad -> state.copy(
                nearbyStoresState = nearbyStoresState.copy(
                    isLoading = true,
                    error = null
                )
            )

            is StartPageEffect.NearbyStores.Error -> state.copy(
                nearbyStoresState = nearbyStoresState.copy(
                    isLoading = false,
                    error = action.error
                )
            )

            is StartPageEffect.NearbyStores.Success -> state.copy(
                nearbyStoresState = nearbyStoresState.copy(
                    isDefaultStores = action.isDefaultStores,
                    usedCoordinates = action.usedCoordinates,
                    coordinatesSource = action.coordinatesSource,
                    nearbyStores = action.nearbyStores,
                    isLoading = false,
                    error = null
                )
            )
        }
    }
}
