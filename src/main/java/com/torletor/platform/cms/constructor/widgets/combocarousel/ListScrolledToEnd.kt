/*
 * Reports whether the last item of a lazy list is visible, and is used as a snapshotFlow block.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.lazy.LazyListState

internal class ListScrolledToEnd(
    private val listState: LazyListState,
) : () -> Boolean {
    override operator fun invoke(): Boolean {
        val totalItems: Int = listState.layoutInfo.totalItemsCount
        if (totalItems == 0) return false
        // A nonempty list with no visible items also yields false.
        val lastVisibleIndex: Int = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return false
        // Example: with 10 items, a last visible index of 9 gives 9 >= 9, which is true, while 8
        // gives false.
        return lastVisibleIndex >= totalItems - 1
    }
}
