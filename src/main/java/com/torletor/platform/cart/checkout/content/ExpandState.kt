/*
 * Watches scroll values through a snapshot flow and passes each emitted pair to an
 * ExpandStateCollector, which updates the shared expand state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

private suspend inline fun collectExpandState(
    listState: ScrollState,
    isExpanded: MutableTransitionState<Boolean>,
    suppressExpandAfterCollapse: MutableState<Boolean>
) {
    // Collecting a snapshot flow does not end on its own, so this suspends until the calling
    // coroutine is cancelled.
    snapshotFlow(scrollPositionSource(listState))
        .collect(ExpandStateCollector(isExpanded, suppressExpandAfterCollapse))
}
