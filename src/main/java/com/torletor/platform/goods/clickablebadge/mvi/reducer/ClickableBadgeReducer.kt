/*
 * Turns a clickable-badge effect into the next badge state. Both effect kinds return the incoming
 * state unchanged, so effects never alter the state here.
 */
package com.torletor.platform.goods.clickablebadge.mvi.reducer

import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeEffect
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeState

@Suppress("unused")
internal class ClickableBadgeReducer : (ClickableBadgeEffect, ClickableBadgeState) -> ClickableBadgeState {

    override fun invoke(effect: ClickableBadgeEffect, state: ClickableBadgeState): ClickableBadgeState {
        // The `when` is an expression with no `else`, so it must cover every effect; adding an
        // effect type stops this from compiling until a branch is added.
        return when (effect) {
            ClickableBadgeEffect.OpenBottomSheet -> state
            is ClickableBadgeEffect.OpenDeeplink -> state
        }
    }
}
