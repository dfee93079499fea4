/*
 * Exposes the list state's visible items as a plain function, read fresh from layoutInfo on every
 * call.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

private class VisibleItemsInfoProvider(
    private val state: LazyListState
) : () -> List<LazyListItemInfo> {
    override fun invoke(): List<LazyListItemInfo> = state.layoutInfo.visibleItemsInfo
}
