/*
 * Binds a tab and its selected state to a click callback, giving a no-argument handler that passes
 * both on each call.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.CartFinishViewState

internal class MissionTabSelectLambda(
    private val onMissionClick: (CartFinishViewState.CartMissionTab, Boolean) -> Unit,
    private val tab: CartFinishViewState.CartMissionTab,
    private val isSelected: Boolean,
) : () -> Unit {
    override operator fun invoke() {
        onMissionClick(tab, isSelected)
    }
}
