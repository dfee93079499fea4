/*
 * Builds a snapshot function for a lazy list. Each call reads the current visible indices and the
 * product list size, so it can feed a snapshot flow.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

/**
 * Snapshot видимых items + total count: индексы видимых элементов списка
 * и текущий размер списка товаров.
 */
class VisibleItemsSnapshot(
    private val listState: LazyListState,
    private val itemsState: MutableState<ImmutableList<VerticalProductPreviewData>>,
) : () -> Pair<List<Int>, Int> {
    override fun invoke(): Pair<List<Int>, Int> {
        // Visible items come from the last measured layout, in visibleItemsInfo order.
        val indices = listState.layoutInfo.visibleItemsInfo.map { it.index }
        return indices to itemsState.value.size
    }
}
