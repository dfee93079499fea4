/*
 * Describes the fast and common tab zones and the selected zone type; by default both tabs are
 * null and the type is "common".
 */
package com.torletor.platform.main.home.mvi.states

import com.torletor.platform.receivemethod.entity.ReceiveMethodZone

data class LegacyMissionTabsState(
    val fastTab: ReceiveMethodZone? = null,
    val commonTab: ReceiveMethodZone? = null,
    val selectedZoneType: String = "common"
)
