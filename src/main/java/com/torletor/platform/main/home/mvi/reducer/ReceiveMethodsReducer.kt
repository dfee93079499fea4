package com.torletor.platform.main.home.mvi.reducer

import com.torletor.platform.main.home.mvi.effects.ReceiveMethodsEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.LegacyMissionTabsState

internal object ReceiveMethodsReducer : (ReceiveMethodsEffect, HomeState) -> HomeState {

    override fun invoke(effect: ReceiveMethodsEffect, state: HomeState): HomeState {
        val receiveMethods = state.receiveMethodsState
        // Get sets isLoading and isFetching and clears error. Each fetch result and
        // Error reset both flags to false. Error keeps the previous zones, store and address.
        // DeliveryTypeFetched leaves the loading flags untouched. activeMissionTab takes the type
        // of the first selected zone and falls back to "common" for an empty list or no selection.
        // For example, zones [A unselected, B selected with type "x"] give "x". StoresMainFetched
        // drops legacyMissionTabsState and updates canDeliver, which DeliveryModeFetched leaves
        // unchanged.
        return when (effect) {
            is ReceiveMethodsEffect.Get -> state.copy(
                receiveMethodsState = receiveMethods.copy(
                    isLoading = true,
                    isFetching = true,
                ),
                error = null,
            )

            is ReceiveMethodsEffect.DeliveryModeFetched -> state.copy(
                receiveMethodsState = receiveMethods.copy(
                    isLoading = false,
                    isFetching = false,
                    legacyMissionTabs = LegacyMissionTabsState(
                        fastTab = effect.fastZone,
                        commonTab = effect.commonZone,
                        selectedZoneType = effect.zones.firstOrNull { it.isSelected }?.type ?: "common",
                    ),
                    allZones = effect.zones,
                    selectedPickupStore = effect.selectedPickupStore,
                    selectedUserAddress = effect.selectedAddress,
                ),
            )

            is ReceiveMethodsEffect.StoresMainFetched -> state.copy(
                receiveMethodsState = receiveMethods.copy(
                    isLoading = false,
                    isFetching = false,
                    canDeliveryToSelectedAddress = effect.canDelivery,
                    legacyMissionTabs = null,
                    allZones = effect.zones,
                    selectedPickupStore = effect.selectedPickupStore,
                    selectedUserAddress = effect.selectedAddress,
                ),
            )

            is ReceiveMethodsEffect.Error -> state.copy(
                error = effect.error,
                receiveMethodsState = receiveMethods.copy(
                    isLoading = false,
                    isFetching = false,
                ),
            )

            is ReceiveMethodsEffect.DeliveryTypeFetched -> state.copy(
                receiveMethodsState = receiveMethods.copy(
                    deliveryType = effect.deliveryType,
                ),
            )
        }
    }
}
