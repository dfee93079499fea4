package com.torletor.platform.view.state.android

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.composed

@Composable
fun ScrollAnalyticsEffect(
    state: LazyListState,
    key: Any?,
    filter: (LazyListItemInfo) -> Boolean,
    mapIndex: (LazyListItemInfo) -> Int,
    action: (Int) -> Unit,
) {
    // The set is recreated when key changes, so every index can be reported again for the new key.
    val shownItems = remember(key) { mutableSetOf<Int>() }
    val currentFilter = rememberUpdatedState(filter)
    val currentMapIndex = rememberUpdatedState(mapIndex)
    val currentAction = rememberUpdatedState(action)

    LaunchedEffect(state, key) {
        snapshotFlow {
            state.layoutInfo.getOnlyFullyVisibleItems()
        }.collect {
            // Полностью видимые элементы берутся заново из текущего состояния списка.
            state.layoutInfo.getOnlyFullyVisibleItems().forEach { itemInfo ->
                if (currentFilter.value(itemInfo)) {
                    // Элемент отбирается через filter, затем его индекс
                    // преобразуется через mapIndex и передаётся в action.
                    val mappedIndex = currentMapIndex.value(itemInfo)

                    // Каждый индекс передаётся в action только один раз.
                    if (shownItems.add(mappedIndex)) {
                        currentAction.value(mappedIndex)
                    }
                }
            }
        }
    }
}

internal fun LazyListLayoutInfo.getOnlyFullyVisibleItems(): ArrayList<LazyListItemInfo> {
    // отображаемые и частично закрытые элементы списка вместе
    val items = visibleItemsInfo.toMutableList()
    // Inside the nested run blocks, this@with is this sum; an item whose offset plus size exceeds
    // it is cut off at the end.
    with(viewportEndOffset + viewportStartOffset) {
        // An empty visible list is returned empty.
        if (items.isNotEmpty()) {
            // убираем последний элемент, если он заезжает за границы списка
            items.last().run {
                if ((offset + size) > this@with) {
                    items.removeAt(items.size - 1)
                }
            }
            // убираем первый элемент, если он заезжает за границы списка
            items.firstOrNull()?.run {
                if (offset < viewportStartOffset) {
                    items.removeAt(0)
                }
            }
        }
    }

    return ArrayList(items)
}

/**
 * Свойство, отслеживающее полную видимость элемента на экране.
 *
 * @param onFullyVisible реакция на полную видимость.
 */
fun Modifier.onFullyVisible(
    onFullyVisible: () -> Unit,
) = composed(
    inspectorInfo = NoInspectorInfo,
) {
    val view = LocalView.current
    // Null until the first positioning, so nothing fires before layout is measured.
    val screenCompletelyVisible = remember { mutableStateOf<Boolean?>(null) }

    // Если элемент полностью виден, вызываем коллбэк.
    if (screenCompletelyVisible.value == true) {
        // Leaving the true state removes this effect, so the callback fires again on every return
        // to full visibility.
        LaunchedEffect(screenCompletelyVisible.value) {
            onFullyVisible()
        }
    }

    return@composed this
        .onGloballyPositioned { layoutCoordinates ->
            screenCompletelyVisible.value =
                layoutCoordinates.isCompletelyVisible(view)
        }
}

fun LayoutCoordinates.isCompletelyVisible(view: View): Boolean {
    // Проверяем, отображен ли контейнер.

    if (!isAttached) {
        return false
    }

    val viewRect = Rect()

    // False when the host view has no visible area at all.
    if (!view.getGlobalVisibleRect(viewRect)) {
        return false
    }

    // Находим границы контейнера.
    val layoutBounds = boundsInWindow()

    // Проверяем, что контейнер полностью входит в границы родительского экрана
    return layoutBounds.run {
        // Top and bottom are strict, so an element touching either edge exactly is not counted;
        // left and right are inclusive.
        top > viewRect.top &&
            left >= viewRect.left &&
            right <= viewRect.right &&
            bottom < viewRect.bottom
    }
}

@Composable
fun ScrollAnalyticsEffect(
    state: LazyGridState,
    filter: (Int) -> Boolean = { true },
    action: (index: Int) -> Unit,
) {
    // Множество обработанных индексов. Нужно, чтобы не было дублирующихся событий.
    val processed = remember(state) { mutableSetOf<Int>() }
    val currentFilter = rememberUpdatedState(filter)
    val currentAction = rememberUpdatedState(action)

    LaunchedEffect(state) {
        // Waits one frame so the first report sees a laid-out grid.
        withFrameNanos { /* wait first frame */ }
        // The flow's first emission repeats this check; the processed set suppresses the
        // duplicates.
        reportNewlyVisible(state, currentFilter.value, processed, currentAction.value)
        snapshotFlow { state.layoutInfo.visibleItemsInfo }.collect {
            reportNewlyVisible(state, currentFilter.value, processed, currentAction.value)
        }
    }
}

private fun reportNewlyVisible(
    state: LazyGridState,
    filter: (Int) -> Boolean,
    processed: MutableSet<Int>,
    action: (Int) -> Unit,
) {
    val info = state.layoutInfo
    val top = info.viewportStartOffset
    val bottom = info.viewportEndOffset

    // Оставляем только элементы, полностью видимые по вертикали.
    val fullyVisible = info.visibleItemsInfo.filter { itemInfo ->
        val itemTop = itemInfo.offset.y
        val itemBottom = itemTop + itemInfo.size.height
        // Vertical only, inclusive: with viewport 0..1000, an item at 900 with height 100 counts.
        itemTop >= top && itemBottom <= bottom
    }

    fullyVisible.forEach { itemInfo ->
        val index = itemInfo.index
        // Filter runs first, so rejected indices stay unmarked.
        if (filter(index) && processed.add(index)) action(index)
    }
}
