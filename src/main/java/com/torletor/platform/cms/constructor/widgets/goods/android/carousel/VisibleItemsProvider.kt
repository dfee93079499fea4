/*
 * Reads the indices the LazyListState currently lays out as visible, together with the current
 * item count. The result is the pair that VisibleItemsAnalyticsCollector consumes.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

import kotlinx.collections.immutable.ImmutableList

/**
provider which returns current visible items information.
 */
class VisibleItemsProvider(
    private val listState: LazyListState,
    private val itemsRef: MutableState<ImmutableList<VerticalProductPreviewData>>,
) : () -> Pair<List<Int>, Int> {
    /**
     * The indices keep the order of visibleItemsInfo.
     */
    override fun invoke(): Pair<List<Int>, Int> {
        val first = listState.layoutInfo.visibleItemsInfo.map { it.index }
        val second = itemsRef.value.size
        return Pair(first, second)
    }
}
