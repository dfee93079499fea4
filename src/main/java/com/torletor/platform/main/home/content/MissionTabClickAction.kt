/*
 * Decides which effect a mission tab click emits by checking the home state, the tab and the
 * missions state in a fixed priority order.
 */
package com.torletor.platform.main.home.content

import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.DeliveryMissionEffect
import com.torletor.platform.main.home.mvi.effects.NavigationEffect

class MissionTabClickAction(
    private val homeState: HomeViewState,
    private val onEffect: (Any) -> Unit,
    private val tab: HomeViewState.MissionTab,
    private val missionsState: HomeViewState.MissionsViewState
) : () -> Unit {
    override fun invoke() {
        // The order matters: while an order is updating, ShowCanNotChange wins even for a
        // DELIVERY_EMPTY tab, and a click on the already selected type emits nothing.
        when {
            homeState.isOrderUpdating -> onEffect(NavigationEffect.ReceiveMethods.ShowCanNotChange)
            tab.type == HomeViewState.MissionTab.Type.DELIVERY_EMPTY ->
                onEffect(NavigationEffect.ReceiveMethods.OpenSelectAddressOnMap())
            // The match is made on type, but nestedType is what goes into ActionToChangeMission,
            // with false as its second argument.
            tab.type != missionsState.selectedType ->
                onEffect(DeliveryMissionEffect.ActionToChangeMission(tab.nestedType, false))
            else -> Unit
        }
    }
}
