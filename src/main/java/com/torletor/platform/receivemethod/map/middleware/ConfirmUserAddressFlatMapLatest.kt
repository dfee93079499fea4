/*
 * Handles a confirm-address start effect: it reads the current state once, fetches the delivery
 * mode, then forwards every effect of one of two confirm flows to the collector. The state's
 * online-receive flag picks confirmAddressLO, which never gets the fetched type; otherwise
 * confirmAddressLA receives it.
 */
package com.torletor.platform.receivemethod.map.middleware

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first

internal suspend fun ConfirmUserAddressMiddleware.confirmUserAddressFlatMapLatest(
    collector: FlowCollector<SelectOnMapEffect>,
    effect: SelectOnMapEffect.ConfirmAddress.Start,
    states: Flow<SelectOnMapState>,
) {
    // Only the first state is read, so later state changes do not affect this confirmation.
    val state = states.first()
    val deliveryMode = addressesService.getDeliveryMode()
    // A failed lookup does not abort the confirmation; delivery is used as the type instead.
    val deliveryType =
        when (deliveryMode) {
            is NetworkResult.Success -> deliveryMode.data.type
            is NetworkResult.Error -> DeliveryType.delivery
        }

    val resultFlow =
        if (state.useOnlineReceiveFlow) {
            confirmAddressLO(state)
        } else {
            confirmAddressLA(state, deliveryType)
        }

    collector.emitAll(resultFlow)
}
