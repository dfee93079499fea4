/*
 * Holds every input of the cart body (color, view state, title and sticky visibility states,
 * callbacks, list scroll state and two display flags) and passes each unchanged to CartContent on
 * composition. The MutableState fields are shared objects, so writes made through them are seen by
 * every other holder of the same state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartContentContent(
    private val color: Color,
    private val viewState: CartFinishViewState,
    private val titleVisible: MutableState<Boolean>,
    private val stickyVisible: MutableState<Boolean>,
    private val onEffect: (CartFinishEffect) -> Unit,
    private val onAction: () -> Unit,
    private val listState: LazyListState,
    private val showStickyBlock: Boolean,
    private val showToolbar: Boolean,
) {

    @Composable
    operator fun invoke() {
        CartContent(
            color = color,
            viewState = viewState,
            titleVisible = titleVisible,
            stickyVisible = stickyVisible,
            onEffect = onEffect,
            onAction = onAction,
            listState = listState,
            showStickyBlock = showStickyBlock,
            showToolbar = showToolbar,
        )
    }
}
