package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.receivemethod.data.Store
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.main.home.mvi.states.ReceiveMethodsState

@Suppress("NestedBlockDepth")
private fun newSelected(
    state: ReceiveMethodsState,
    missionType: String,
    pickupState: ReceiveMethodsState,
    homeState: HomeState
): MissionType? {

    // Both tabs come from the legacy state, while the fallback zone type is read from homeState.
    val fastTab = state.legacyMissionTabs?.fastTab
    val commonTab = state.legacyMissionTabs?.commonTab

    val newTab: MissionType? = when {
        // pickup is checked first, before the legacy delivery tabs
        pickupState.isPickupFunctionalAvailable &&
            missionType == "pickup" -> {
            MissionType(
                type = "pickup",
                store = Store(
                    id = pickupState.selectedPickupStore?.id ?: 0,
                    alias = pickupState.selectedPickupStore?.alias ?: ""
                )
            )
        }
        // The fast tab is tested before the common tab, so if both are selected, "delivery"
        // resolves to the fast tab.
        fastTab != null && ((missionType == "delivery" && fastTab.isSelected) ||
            missionType == fastTab.type
            ) -> {
            MissionType(
                type = fastTab.type,
                store = fastTab.store,
                isActive = fastTab.isActive,
                infoTitle = fastTab.infoModalTitle,
                infoText = fastTab.infoModalText
            )
        }
        commonTab != null && ((missionType == "delivery" && commonTab.isSelected) ||
            missionType == commonTab.type
            ) -> {
            MissionType(
                type = commonTab.type,
                store = commonTab.store,
                isActive = commonTab.isActive,
                infoTitle = commonTab.infoModalTitle,
                infoText = commonTab.infoModalText
            )
        }
        // A type matching neither tab falls back to the selected zone type, "common" if none, but
        // still takes store and info from the fast tab.
        missionType != "delivery" -> {
            val zoneType = homeState.bottomSheetDeliveryMissionsState.legacyMissionTabs?.selectedZoneType
                ?: "common"

            MissionType(
                type = zoneType,
                store = fastTab?.store,
                isActive = fastTab?.isActive ?: false,
                infoTitle = fastTab?.infoModalTitle,
                infoText = fastTab?.infoModalText
            )
        }
        missionType == "delivery" -> {
            // Plain "delivery" with no selected tab gives the defaults: active, with no store.
            MissionType()
        }
        else -> {
            error("Illegal tab index")
        }
    }
    return newTab
}
