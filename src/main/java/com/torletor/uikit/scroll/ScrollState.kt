package com.torletor.uikit.scroll

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash

data class ScrollState(
    val index: Int,
    val offset: Int,
)

@Composable
fun MutableMap<Any, ScrollState>.rememberForeverLazyListState(
    key: Any = currentCompositeKeyHash,
): LazyListState {
    val saved = this[key]
    val state = rememberLazyListState(saved?.index ?: 0, saved?.offset ?: 0)
    DisposableEffect(key) {
        onDispose {
            this@rememberForeverLazyListState[key] =
                ScrollState(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
        }
    }
    return state
}
