/*
 * Reports whether a lazy list is at its very top: first visible index 0 and no scroll offset, so
 * index 0 with offset 12 gives false.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.foundation.lazy.LazyListState

private class ListAtTopCheck(
    private val state: LazyListState
) : () -> Boolean {
    override fun invoke(): Boolean {
        return state.firstVisibleItemIndex == 0 &&
            state.firstVisibleItemScrollOffset == 0
    }
}
