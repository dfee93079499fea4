/*
 * Logs the products of lazy-list rows as those rows come into view. Each emission is reduced to
 * row indices. When its edges differ from the last ones, which are kept in caller-owned Ref
 * holders, the newly visible rows are expanded to their products and passed to logItem.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.lazy.LazyListItemInfo
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.listing.android.GoodsRowKey
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

private class VisibleAlsoBuyItemsCollector(
    private val lastTopItemIndex: Ref.ObjectRef<Int?>,
    private val lastBottomItemIndex: Ref.ObjectRef<Int?>,
    private val list: List<VerticalProductPreviewData>,
    private val logFdEvent: (List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit,
    private val logEvent: (List<Pair<String, GoodsDetailsState.VisibleAnalytics>>) -> Unit,
    private val lastVisibleItems: Ref.ObjectRef<List<Int>>
) : FlowCollector<List<LazyListItemInfo>> {

    override suspend fun emit(value: List<LazyListItemInfo>) {
        val visibleKeys = value.mapNotNull { (it.key as? GoodsRowKey)?.index }
        val firstIndex = visibleKeys.firstOrNull()
        val lastIndex = visibleKeys.lastOrNull()
        // Nothing happens unless the top or bottom row changed. For example, going from rows
        // [3,4,5] to [4,5,6] changes both edges and logs only row 6.
        if (lastTopItemIndex.element != firstIndex || lastBottomItemIndex.element != lastIndex) {
            val toLog = visibleKeys.filterNot(lastVisibleItems.element::contains)
            if (toLog.isNotEmpty()) {
                toLog.forEach { pos ->
                    // Each row holds up to two products.
                    val first = list[pos * 2]
                    // Row 2 reads list[4] and list[5]. A final row with only one product gets null
                    // here.
                    val second = list.getOrNull(pos * 2 + 1)
                    logItem(first, logFdEvent, logEvent)
                    second?.let {
                        logItem(it, logFdEvent, logEvent)
                    }
                }
            }
            // This is stored even when nothing was logged, so the next emission compares against
            // this view.
            lastVisibleItems.element = visibleKeys
            lastTopItemIndex.element = firstIndex
            lastBottomItemIndex.element = lastIndex
        }
    }
}
