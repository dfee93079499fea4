/*
 * Reports a lazy grid's scroll direction. onScroll gets true when the grid moves toward its start
 * or sits on the first item, false when it moves further in, and no call when the position is
 * unchanged. The effect relaunches on every index or offset change and compares against the
 * previous position held in remembered state.
 */
package com.lansatec.core.ui.scrolls

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun LazyGridState.AddScrollListener(onScroll: (isNeedShow: Boolean) -> Unit) {
    val index = remember {
        mutableStateOf(0)
    }
    val scrollOffset = remember {
        mutableStateOf(0)
    }
    val skipInitialScroll = remember {
        mutableStateOf(true)
    }

    LaunchedEffect(key1 = firstVisibleItemIndex, key2 = firstVisibleItemScrollOffset) {
        // The first launch returns before storing the position, so the next comparison is against
        // index 0, offset 0.
        if (skipInitialScroll.value) {
            skipInitialScroll.value = false
            return@LaunchedEffect
        }

        val firstVisibleItemIndex = this@AddScrollListener.firstVisibleItemIndex
        val firstVisibleItemScrollOffset = this@AddScrollListener.firstVisibleItemScrollOffset

        val isNeedScroll = when {
            firstVisibleItemIndex == 0 -> {
                true
            }

            index.value < firstVisibleItemIndex -> {
                false
            }

            index.value > firstVisibleItemIndex -> {
                true
            }

            // Same item: for example, an offset going from 40 to 80 means scrolling forward, so
            // false.
            scrollOffset.value < firstVisibleItemScrollOffset -> {
                false
            }

            scrollOffset.value > firstVisibleItemScrollOffset -> {
                true
            }

            else -> {
                null
            }
        }

        if (isNeedScroll != null) {
            onScroll(isNeedScroll)
        }

        index.value = firstVisibleItemIndex
        scrollOffset.value = firstVisibleItemScrollOffset
    }
}
