package com.yandex.pay.core.mvi.components

import com.torletor.platform.main.home.mvi.states.LegacyMissionTabsState
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

internal class DefaultStoreConfig {

    companion object {

        /**
         * Marks the tab whose type matches [type] as selected and the other one as not selected.
         */
        @JvmStatic
        fun markSelected(state: LegacyMissionTabsState, type: String): LegacyMissionTabsState {
            // A null tab stays null. When neither tab's type matches, both end up unselected.
            val fastTab: ReceiveMethodZone? = state.fastTab?.let { it.copy(isSelected = it.type == type) }
            val commonTab: ReceiveMethodZone? = state.commonTab?.let { it.copy(isSelected = it.type == type) }
            // The given type is stored even when no tab matches it.
            return LegacyMissionTabsState(fastTab, commonTab, type)
        }
    }
}
