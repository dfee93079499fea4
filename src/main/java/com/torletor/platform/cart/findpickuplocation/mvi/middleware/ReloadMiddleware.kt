/*
 * Turns each Reload effect into Start effects for the requests that currently have an error. It
 * drops every other effect and reads the state flow once per reload, so the output holds only
 * these Start effects.
 */
package com.torletor.platform.cart.findpickuplocation.mvi.middleware

import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationEffect
import com.torletor.platform.cart.findpickuplocation.mvi.FindPickupLocationState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

// On reload, restarts only the requests whose last attempt failed.
internal class ReloadMiddleware :
    (Flow<FindPickupLocationEffect>, Flow<FindPickupLocationState>) -> Flow<FindPickupLocationEffect> {

    override fun invoke(
        actions: Flow<FindPickupLocationEffect>,
        states: Flow<FindPickupLocationState>
    ): Flow<FindPickupLocationEffect> {
        return actions
            .filterIsInstance<FindPickupLocationEffect.Reload>()
            .transformLatest {
                emitAll(
                    flow {
                        // Takes one snapshot of the state at reload time instead of following
                        // later states.
                        val state = states.first()
                        // The two checks are independent: both errors give two Starts, store
                        // first, and no errors give none.
                        if (state.storeRequestError != null)
                            emit(FindPickupLocationEffect.GetStoreInfo.Start)
                        if (state.pickupPlaceInfoRequestError != null)
                            emit(FindPickupLocationEffect.GetPickupPlaceInfo.Start)
                    }
                )
            }
    }
}
