package com.torletor.platform.main.home.mvi.middleware.receivemethods

import com.torletor.kmp.receivemethod.data.Store
import com.torletor.platform.main.home.mvi.isDeliveryMissionType
import com.torletor.platform.main.home.mvi.states.ReceiveMethodsState

/**
 * Every mission type, delivery included, needs a selected pickup store. Without one this throws
 * IllegalStateException instead of returning null.
 */
private fun newSelected(state: ReceiveMethodsState, missionType: String): MissionType? {
    val store = state.selectedPickupStore?.let {
        Store(
            id = it.id,
            alias = it.alias
        )
    }
    return if (store != null) {
        when {
            isDeliveryMissionType(missionType, state.allZones) -> MissionType(type = missionType, store = store)
            missionType == "pickup" -> MissionType(type = missionType, store = store)
            missionType == "shop" -> MissionType(type = missionType, store = store)
            else -> MissionType(type = missionType, store = store)
        }
    } else {
        error("Active store is empty")
    }
}
