/*
 * Watches which items of a lazy list are visible and reports the combo ids of items that came into
 * view. Items and callback are held in mutable state and read at each emission, so their latest
 * values are used without restarting the effect.
 */
package com.torletor.platform.cms.constructor.widgets.combocarousel

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import com.torletor.platform.combo.items.ComboItemViewState

import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun VisibleCombosLaunchedEffect(
    listState: LazyListState,
    itemsState: MutableState<List<ComboItemViewState>>,
    callbackState: MutableState<(List<Long>) -> Unit>
) {
    // Keys are the state holders themselves, not their values, so a new item list does not restart
    // collection.
    LaunchedEffect(listState, itemsState) {
        // Starts empty, so the first emission reports every item visible at start.
        var lastVisibleIndices = emptyList<Int>()
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.mapNotNull { it.index } }
            .distinctUntilChanged()
            .collect { currentIndices ->
                // Reports the combo ids of items that became visible since the previous emission
                val newlyVisible = currentIndices.filter { it !in lastVisibleIndices }
                if (newlyVisible.isNotEmpty()) {
                    val items = itemsState.value
                    // For example, if the previous indices were [0,1,2] and the current ones are
                    // [1,2,3], only index 3 is looked up. Indices with no item in the current list
                    // are skipped.
                    val comboIds = newlyVisible.mapNotNull { items.getOrNull(it)?.comboId }
                    if (comboIds.isNotEmpty()) {
                        callbackState.value(comboIds)
                    }
                }
                // This is updated even when nothing was reported, so an item that scrolls out and
                // back in is reported again.
                lastVisibleIndices = currentIndices
            }
    }
}
