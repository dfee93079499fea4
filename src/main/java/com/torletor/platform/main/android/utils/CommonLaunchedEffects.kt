/*
 * Keeps a caller-owned Boolean state in step with whether a lazy list is at its top or bottom
 * edge. Each scroll helper only picks the edge test and hands it to EdgeStateLaunchedEffect, which
 * watches the test through a derived state and copies every change into the shared state.
 */
package com.torletor.platform.main.android.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember

@Composable
internal fun ScrolledToTopLaunchedEffects(
    scrollState: LazyListState,
    edgeState: MutableState<Boolean>
) {
    EdgeStateLaunchedEffect(
        edgeState = edgeState,
        isEdge = { !scrollState.canScrollBackward }
    )
}

@Composable
internal fun ScrolledToBottomLaunchedEffects(
    scrollState: LazyListState,
    edgeState: MutableState<Boolean>
) {
    EdgeStateLaunchedEffect(
        edgeState = edgeState,
        isEdge = { !scrollState.canScrollForward }
    )
}

@Composable
internal fun EdgeStateLaunchedEffect(
    edgeState: MutableState<Boolean>,
    isEdge: () -> Boolean
) {
    // derivedStateOf re-reads the test as the list scrolls but reports a change only when the
    // Boolean flips, so the effect restarts only at edge crossings.
    val isEdgeState = remember { derivedStateOf { isEdge() } }
    LaunchedEffect(isEdgeState.value) {
        edgeState.value = isEdgeState.value
    }
}
