/*
 * Reports which list rows are laid out on screen and how many items the list holds, reading both
 * fresh on every call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

import kotlinx.collections.immutable.ImmutableList

/** Индексы видимых элементов списка и общее число элементов */
class VisibleItemsAnalyticsLambda(
    private val listState: LazyListState,
    private val itemsState: MutableState<ImmutableList<Any>>
) : () -> Pair<List<Int>, Int> {
    override fun invoke(): Pair<List<Int>, Int> {
        // Indexes come from the current layout pass, in visibleItemsInfo order.
        val visibleIndexes = listState.layoutInfo.visibleItemsInfo.map { it.index }
        val totalItems = itemsState.value.size
        return Pair(visibleIndexes, totalItems)
    }
}
