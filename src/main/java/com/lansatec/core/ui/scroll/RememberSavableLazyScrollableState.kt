/*
 * Creates a grid scroll state that survives recreation through rememberSaveable and, when first
 * created, starts from the position in a SaveContainer. It writes the current position back into
 * that container when the composable leaves composition.
 */
package com.lansatec.core.ui.scroll

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberSavableLazyScrollableState(container: SaveContainer): LazyGridState {
    val lazyListState = rememberSaveable(saver = LazyGridState.Saver) {
        LazyGridState(container.index, container.scrollOffset)
    }

    DisposableEffect(Unit) {
        onDispose {
            container.index = lazyListState.firstVisibleItemIndex
            container.scrollOffset = lazyListState.firstVisibleItemScrollOffset
        }
    }

    return lazyListState
}
