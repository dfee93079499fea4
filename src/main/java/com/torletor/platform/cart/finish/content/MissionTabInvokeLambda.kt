/*
 * Turns a mission tab press into effects sent through function, in a fixed order. Nothing is sent
 * while the state's cancel-editing icon is shown or when disabledByEditingAndaMission is true.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.CartFinishViewState.CartMissionTab
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

class MissionTabInvokeLambda(
    val state: CartFinishViewState,
    val function: (Any) -> Unit
) : Function2<CartMissionTab, Boolean, Unit> {
    override fun invoke(tab: CartMissionTab, disabledByEditingAndaMission: Boolean) {
        val type: CartMissionTab.Type = tab.type
        val isEnabled: Boolean = tab.isEnable
        // This guard runs before any analytics, so blocked presses are not tracked.
        if (state.isShowIconNewUiCartCancelEditing || disabledByEditingAndaMission) {
            return
        }
        if (isEnabled) {
            // An enabled DELIVERY_EMPTY tab opens the map address picker and sends no analytics or
            // mission change.
            if (type == CartMissionTab.Type.DELIVERY_EMPTY) {
                function(CartFinishEffect.Navigation.OpenSelectAddressOnMap)
            } else {
                // Analytics is sent before ChangeMission. Types other than DELIVERY, STORE and
                // PICKUP are reported as "delivery".
                function(
                    CartFinishEffect.Analytics.ReceiveMethod.MissionTabPressed(
                        when (type) {
                            CartMissionTab.Type.DELIVERY -> "delivery"
                            CartMissionTab.Type.STORE -> "shop"
                            CartMissionTab.Type.PICKUP -> "pickup"
                            else -> "delivery"
                        },
                        isEnabled
                    )
                )
                function(CartFinishEffect.ChangeMission(tab.nestedType))
            }
        } else {
            // For a disabled tab, three effects are sent in order: the press analytics with false,
            // the popup-shown analytics, then the bottom sheet. A disabled DELIVERY_EMPTY tab is
            // reported as "delivery".
            function(
                CartFinishEffect.Analytics.ReceiveMethod.MissionTabPressed(
                    when (type) {
                        CartMissionTab.Type.DELIVERY -> "delivery"
                        CartMissionTab.Type.STORE -> "shop"
                        CartMissionTab.Type.PICKUP -> "pickup"
                        else -> "delivery"
                    },
                    false
                )
            )
            function(CartFinishEffect.Analytics.ReceiveMethod.MissionUnavailablePopupShown)
            // The sheet flag is true for PICKUP or STORE and false for every other type.
            function(
                CartFinishEffect.BottomSheet.ShowMissionUnavailable(
                    type == CartMissionTab.Type.PICKUP || type == CartMissionTab.Type.STORE
                )
            )
        }
    }
}
