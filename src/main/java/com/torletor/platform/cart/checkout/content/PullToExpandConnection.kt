/*
 * Expands the checkout header from scroll gestures while consuming none of the scroll, because
 * both callbacks return Offset.Zero. It reads the list position and flips the shared transition
 * target to expanded, clearing the suppress flag first.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

internal class PullToExpandConnection(
    private val listState: ScrollState,
    private val isExpanded: MutableTransitionState<Boolean>,
    private val suppressExpandAfterCollapse: MutableState<Boolean>,
) : NestedScrollConnection {

    /**
     * The pre-scroll check expands only when the list is at the top and cannot scroll at all
     * (maxValue 0). In that case the drag direction does not matter.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y != 0f) {

            val isListOnTop = listState.value == 0
            val doesListCanBeOnBottom = listState.maxValue == 0
            if (isListOnTop && doesListCanBeOnBottom && !isExpanded.targetState) {
                suppressExpandAfterCollapse.value = false
                isExpanded.targetState = true
            }
        }
        return Offset.Zero
    }

    /**
     * The post-scroll check expands when scroll delta is left over while the list is at the top,
     * for example when the list cannot move any further up.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset {
        if (available.y != 0f) {

            val isListOnTop = listState.value == 0
            if (isListOnTop && !isExpanded.targetState) {
                suppressExpandAfterCollapse.value = false
                isExpanded.targetState = true
            }
        }
        return Offset.Zero
    }
}
