/*
 * Builds a provider that returns a pair of flags, at top and at bottom, for the home list.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState

/**
 * The top flag needs both zero hidden drag and no backward scroll; the bottom flag only needs no
 * forward scroll.
 */
private fun ScrollEdgeStateProviderFun(
    hiddenDragOffset: MutableFloatState,
    listState: LazyListState
): () -> Pair<Boolean, Boolean> = {
    val atContentTopEffective =
        hiddenDragOffset.floatValue == 0f && !listState.canScrollBackward
    atContentTopEffective to !listState.canScrollForward
}
