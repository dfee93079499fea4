/*
 * Suspends while it watches a lazy list, and calls onScrolledToEnd each time the list reaches its
 * last item.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun observeScrolledToEnd(
    listState: LazyListState,
    onScrolledToEnd: () -> Unit,
) {
    // distinctUntilChanged drops repeated true values, so staying at the end fires the callback
    // only once; collect keeps the caller suspended while it observes.
    snapshotFlow(block = ListScrolledToEnd(listState)).distinctUntilChanged().collect(
        collector = ScrolledToEndCollector(onScrolledToEnd)
    )
}
