/*
 * Confirms the address picked on the map by emitting effects into the collector it extends. It
 * logs the continue analytics event first. It then emits an error effect if the address has not
 * loaded successfully. Otherwise it hands the collector to one of two middleware routines, chosen
 * by whether receive-method zones are known.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.lansatec.core.error.errors.UnknownError
import com.torletor.platform.receivemethod.map.AddressState
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SelectOnMapEffect>.confirmAddressEffects(
    state: SelectOnMapState,
    middleware: ConfirmUserAddressMiddleware
) {
    val receiveMethodZones = state.receiveMethodZones
    val addressState = state.addressState
    // The analytics event fires before any check, so it is logged even when confirmation then
    // fails with an error.
    with(middleware.receiveMethodAnalytics) {
        confirmAddressContinue()
    }
    if (addressState !is AddressState.Success) {
        emit(SelectOnMapEffect.ConfirmAddress.Error(UnknownError))
        return
    }

    // With no zones loaded, the address itself must be checked before confirming; with zones, the
    // middleware can confirm or ask for a receive method.
    if (receiveMethodZones == null) {
        with(middleware) {
            checkAddressAndConfirmAddress(
                collector = this@confirmAddressEffects,
                address = addressState,
                state = state
            )
        }
        return
    }

    with(middleware) {
        confirmAddressOrSpecifyReceiveMethod(
            collector = this@confirmAddressEffects,
            zones = receiveMethodZones,
            address = addressState,
            state = state
        )
    }
}
