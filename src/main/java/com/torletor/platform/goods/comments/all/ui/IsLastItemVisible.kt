/*
 * Answers whether the list's final item is among the visible items; an empty visible list yields
 * false.
 */
package com.torletor.platform.goods.comments.all.ui

import androidx.compose.foundation.lazy.LazyListState

internal class IsLastItemVisible(private val state: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean {
        return state.layoutInfo.visibleItemsInfo
            .takeIf { it.isNotEmpty() }
            ?.any { it.index == state.layoutInfo.totalItemsCount - 1 } == true
    }
}
