/*
 * Folds each receive-method effect into a new SelectOnMapState by copying the old state and
 * changing only the fields that effect concerns. GetReceiveMethods effects follow a load: Start
 * stores the location being checked and resets the delivery answer to null, then Success,
 * AddressCheckSuccess or Error ends loading. ConfirmReceiveMethod effects raise startSetZone on
 * Start and lower it on Success or NetworkError, and AddRequestHasBeenSent records the saved
 * address id in the flow status. Selecting a method keeps the selected id and the zone list in
 * step.
 */
package com.torletor.platform.receivemethod.map.reducer

import com.torletor.platform.receivemethod.entity.selectZone
import com.torletor.platform.receivemethod.map.BottomSheetDataSet
import com.torletor.platform.receivemethod.map.ReceiveMethodFlowStatus
import com.torletor.platform.receivemethod.map.SelectOnMapEffect
import com.torletor.platform.receivemethod.map.SelectOnMapState

class ReceiveMethodReducer :
    (SelectOnMapEffect.ReceiveMethod, SelectOnMapState) -> SelectOnMapState {

    override fun invoke(
        effect: SelectOnMapEffect.ReceiveMethod,
        state: SelectOnMapState
    ): SelectOnMapState {
        // This when is used as an expression with no else branch, so it compiles only while it
        // covers every ReceiveMethod effect. On Start, loading is shown only when the stores tab
        // is not selected. Error clears the zones but keeps the previous canDeliverToAddress.
        return when (effect) {
            is SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Success -> state.copy(
                receiveMethodZones = effect.zones,
                canDeliverToAddress = effect.canDeliver,
                loadingReceiveMethods = false,
                mapPositionBeforeStop = null,
            )
            is SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.AddressCheckSuccess ->
                state.copy(
                    canDeliverToAddress = effect.canDeliver,
                    loadingReceiveMethods = false,
                    storesState = state.storesState.copy(
                        addressAttachedStore = effect.store,
                    )
                )
            is SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Start ->
                state.copy(
                    currentUserLocation = effect.fromLocation,
                    startSetZone = false,
                    bottomSheetDataSet = BottomSheetDataSet.ADDRESS,
                    canDeliverToAddress = null,
                    loadingReceiveMethods = !state.isStoresTabSelected,
                )
            is SelectOnMapEffect.ReceiveMethod.GetReceiveMethods.Error ->
                state.copy(
                    receiveMethodZones = null,
                    canDeliverToAddress = state.canDeliverToAddress,
                    loadingReceiveMethods = false,
                    mapPositionBeforeStop = null,
                )
            is SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Start -> {
                // startSetZone stays true until a NetworkError or Success effect sets it back to
                // false.
                state.copy(
                    startSetZone = true
                )
            }
            is SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.AddRequestHasBeenSent ->
                state.copy(
                    receiveMethodFlowStatus = ReceiveMethodFlowStatus.AddAddressRequestHasBeenSent(
                        savedAddressesId = effect.savedAddressesId
                    )
                )
            is SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.NetworkError -> {
                // Besides ending the confirm step, the delivery answer is reset to null, the same
                // unknown value that a new GetReceiveMethods Start sets.
                state.copy(
                    startSetZone = false,
                    canDeliverToAddress = null,
                )
            }

            is SelectOnMapEffect.ReceiveMethod.ConfirmReceiveMethod.Success ->
                state.copy(
                    startSetZone = false,
                    receiveMethodFlowStatus = ReceiveMethodFlowStatus.NotStarted,
                )
            is SelectOnMapEffect.ReceiveMethod.CancelReceiveMethodPicking -> {
                // Cancelling only returns the bottom sheet to the address view and leaves zones
                // and selection as they are.
                state.copy(
                    bottomSheetDataSet = BottomSheetDataSet.ADDRESS,
                )
            }
            is SelectOnMapEffect.ReceiveMethod.SetUserAddress -> {
                // This effect leaves the state unchanged.
                state
            }
            is SelectOnMapEffect.ReceiveMethod.SelectReceiveMethod -> {
                // The same id is stored and passed to selectZone, so the zone list reflects the
                // chosen method.
                state.copy(
                    selectedReceiveMethodId = effect.selectedMethodId,
                    receiveMethodZones = state.receiveMethodZones.selectZone(
                        effect.selectedMethodId
                    ),
                )
            }
        }
    }
}
