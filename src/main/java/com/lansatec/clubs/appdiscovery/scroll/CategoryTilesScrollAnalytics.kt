/*
 * Reports each mapped item index once when it enters the set returned by getOnlyFullyVisibleItems,
 * keeping reported indices in remembered state until that index leaves the visible items entirely.
 */
package com.lansatec.clubs.appdiscovery.scroll

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import com.torletor.platform.view.state.android.getOnlyFullyVisibleItems

@Composable
fun CategoryTilesScrollAnalyticsEffect(
    state: LazyListState,
    filter: (LazyListItemInfo) -> Boolean,
    mapIndex: (LazyListItemInfo) -> Int,
    action: (Int) -> Unit
) {
    // Reported indices, kept across recompositions but reset if this effect leaves composition.
    val currentlyVisibleItems = remember { mutableStateOf(emptySet<Int>()) }
    LaunchedEffect(state) {
        // The flow emits each time the visible item list changes; collection restarts when a
        // different state is passed.
        snapshotFlow {
            state.layoutInfo.visibleItemsInfo
        }.collect {
            val onlyFullyVisibleItems = state.layoutInfo.getOnlyFullyVisibleItems()
            val visibleItemsInfo = state.layoutInfo.visibleItemsInfo
            val visibleItemsIndices = onlyFullyVisibleItems.filter(filter).map(mapIndex).toSet()
            // Indices from mapIndex collapse into a set, so duplicates trigger action only once.
            val allVisibleItemsIndices = visibleItemsInfo.filter(filter).map(mapIndex).toSet()
            // Forget items that left the viewport so they are reported again when they come back
            currentlyVisibleItems.value -= (currentlyVisibleItems.value - allVisibleItemsIndices)
            (visibleItemsIndices - currentlyVisibleItems.value).forEach(action)
            // Example: tracked {1,2}, all visible {2,3}, qualifying {3}: 1 is dropped, action(3)
            // runs, tracked becomes {2,3}.
            currentlyVisibleItems.value += visibleItemsIndices
        }
    }
}
