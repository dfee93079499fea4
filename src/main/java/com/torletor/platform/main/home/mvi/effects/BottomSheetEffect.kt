package com.torletor.platform.main.home.mvi.effects

import com.torletor.platform.receivemethod.entity.MarketType

sealed interface BottomSheetEffect : HomeEffect {
    data object Hide : BottomSheetEffect
    data object MissionsChoice : BottomSheetEffect
    data object OrderChoice : BottomSheetEffect
    data class MissionUnavailable(val title: String, val message: String) : BottomSheetEffect

    sealed interface CartChange : BottomSheetEffect {
        data class Show(val selectedType: String, val marketType: MarketType?) : CartChange
        data class SwitchState(val checked: Boolean) : CartChange
        data class SwitchChange(val checked: Boolean) : CartChange
    }
}
