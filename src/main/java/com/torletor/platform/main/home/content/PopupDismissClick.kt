/*
 * A dismiss callback that sends a popup Dismiss effect when the home state marks the popup bottom
 * sheet as visible, and otherwise calls the fallback.
 */
package com.torletor.platform.main.home.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.main.home.HomeViewState
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.effects.PopupEffect

internal class PopupDismissClick(
    private val onEffect: (HomeEffect) -> Unit,
    private val onFallback: () -> Unit,
    private val state: MutableState<HomeViewState>
) : () -> Unit {
    override fun invoke() {
        // The state is read at click time, not at construction, so the check uses the latest home
        // view state.
        if (state.value.popupBottomSheetState.isVisible) {
            onEffect(PopupEffect.Dismiss)
        } else onFallback()
    }
}
