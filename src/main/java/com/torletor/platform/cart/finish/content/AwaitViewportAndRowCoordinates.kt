/*
 * Suspends until both the row coordinates stored under targetId and the viewport coordinates are
 * present and attached, then returns them as a pair. snapshotFlow re-reads both snapshot states
 * whenever either one changes.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private suspend fun awaitViewportAndRowCoordinates(
    inStockRowCoordinates: SnapshotStateMap<String, LayoutCoordinates>,
    targetId: String,
    viewportCoordinates: MutableState<LayoutCoordinates?>,
): Pair<LayoutCoordinates, LayoutCoordinates> {
    return snapshotFlow {
        val attachedVp = inStockRowCoordinates[targetId]?.takeIf { r -> r.isAttached }
        val attachedContainer = viewportCoordinates.value?.takeIf { c -> c.isAttached }
        // Yields null while either value is missing or detached, so filterNotNull skips those
        // emissions and first() resumes on the earliest complete pair.
        if (attachedVp != null && attachedContainer != null) {
            // The pair holds the row first and the viewport second.
            attachedVp to attachedContainer
        } else {
            null
        }
    }.filterNotNull().first()
}
