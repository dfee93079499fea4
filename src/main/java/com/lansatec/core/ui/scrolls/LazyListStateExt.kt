/*
 * Compose scrolling helpers for lazy lists. One modifier freezes nested scrolling by consuming all
 * pre-scroll offset. A check reports whether the item a given count before the last one is
 * visible. A launched scroll moves a laid-out child so it sits in the middle of its list's
 * viewport.
 */
package com.lansatec.core.ui.scrolls

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.LayoutCoordinates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// When disabled, all available pre-scroll is consumed so the content does not move.
fun Modifier.scrollEnabled(enabled: Boolean): Modifier = nestedScroll(
    connection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            return if (enabled) Offset.Zero else available
        }
    }
)

fun LazyListState.isScrolledToLastIndexWithOffset(offsetIndex: Int): Boolean {
    val lastIndex = layoutInfo.totalItemsCount - 1
    // With offsetIndex 0 this checks for the last item, and with 2 and ten items it looks for
    // index 7; an empty list gives a lastIndex of -1, so the result is false.
    return layoutInfo.visibleItemsInfo.any { item ->
        item.index == lastIndex - offsetIndex
    }
}

fun horizontalScrollToCenter(
    layoutCoordinates: LayoutCoordinates,
    parentWidth: Int,
    scope: CoroutineScope,
    lazyListState: LazyListState
) {
    scope.launch {
        if (!layoutCoordinates.isAttached) return@launch
        // The child's x position inside its parent layout, or 0 when there is no parent.
        val offsetX = layoutCoordinates.parentLayoutCoordinates?.localPositionOf(layoutCoordinates, Offset.Zero)?.x ?: 0f
        val chipWidth = layoutCoordinates.size.width
        // A child wider than the viewport cannot be centred, so its left edge is scrolled to the
        // start instead.
        if (chipWidth > parentWidth) {
            lazyListState.scrollBy(offsetX)
        } else {
            // Example: offsetX 300, chip 100 and parent 400 give 300 + 50 - 200 = 150 px; both
            // halves use integer division.
            val offsetCorrection = offsetX + (chipWidth / 2) - (parentWidth / 2)
            lazyListState.scrollBy(offsetCorrection)
        }
    }
}
