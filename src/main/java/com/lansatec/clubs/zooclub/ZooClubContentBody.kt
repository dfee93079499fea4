/*
 * Renders the screen's scrolling list as a full-size LazyColumn bound to the caller's list state.
 * Its item builder comes from ZooClubLazyItemsContent, which receives the view state, the effect
 * callback, the CMS items and three mutable holders for index, alpha and rect that the caller
 * shares with other parts of the screen.
 */
package com.lansatec.clubs.zooclub

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.dp
import com.lansatec.clubs.zooclub.mvi.ZooClubEffect

@Composable
internal fun ZooClubContentBody(
    lazyListState: LazyListState,
    indexState: MutableIntState,
    alphaState: MutableState<Float>,
    rectState: MutableState<Rect?>,
    state: ZooClubViewState,
    onEffect: (ZooClubEffect) -> Unit,
    items: (LazyListScope.() -> Unit),
) {
    val modifier = Modifier
        .fillMaxSize()
    // Leaves room for the bottom buttons when they are shown.
    val contentPadding = PaddingValues(
        bottom = if (
            state.entryButtonViewState.isVisible ||
            state.statusDataViewState.unavailableElementsIsVisible
        ) {
            // For example, with the entry button hidden but unavailableElementsIsVisible true, the
            // padding is still 76dp.
            76.dp
        } else {
            0.dp
        }
    )
    // The builder is rebuilt only when the list state, view state, callback or items change. The
    // index, alpha and rect holders are not keys, because the caller remembers them once and
    // passes the same objects each time.
    val content = remember(
        lazyListState,
        state,
        onEffect,
        items
    ) {
        ZooClubLazyItemsContent(
            lazyListState = lazyListState,
            indexState = indexState,
            alphaState = alphaState,
            rectState = rectState,
            state = state,
            onEffect = onEffect,
            items = items,
        )
    }
    LazyColumn(
        modifier = modifier,
        state = lazyListState,
        contentPadding = contentPadding,
        content = content,
    )
}
