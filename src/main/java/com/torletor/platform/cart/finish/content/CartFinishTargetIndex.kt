/*
 * Suspends until an item keyed "in_" plus the target id is visible in the list, then returns its
 * list index.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull

private suspend fun findTargetIndex(
    cartListState: LazyListState,
    targetId: String
): Int {
    // The visible items are re-read on each layout change, and snapshots that lack the item are
    // skipped until it appears.
    return snapshotFlow { cartListState.layoutInfo.visibleItemsInfo }
        .mapNotNull { items ->
            items.firstOrNull { (it.key as? String) == "in_$targetId" }?.index
        }
        .first()
}
