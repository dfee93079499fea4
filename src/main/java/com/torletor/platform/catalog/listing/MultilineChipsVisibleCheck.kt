/*
 * Reports whether the item keyed "multiline_chips_list_item" is among the lazy list's currently
 * visible items.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.foundation.lazy.LazyListState

private class MultilineChipsVisibleCheck(
    private val state: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = state.layoutInfo
        // Keys are compared by equality, so the item must carry exactly this string key to count
        // as visible.
        return layoutInfo
            .visibleItemsInfo
            .map { item -> item.key }
            .contains("multiline_chips_list_item")
    }
}
