/*
 * Binds one mission tab and its selected state to a click callback, giving the tab a no-argument
 * handler that reports both on each click.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.CartFinishViewState

internal class MissionTabClickAction(
    private val onMissionClick: (CartFinishViewState.CartMissionTab, Boolean) -> Unit,
    private val mission: CartFinishViewState.CartMissionTab,
    private val isSelected: Boolean,
) : () -> Unit {
    override operator fun invoke() {
        onMissionClick(mission, isSelected)
    }
}
