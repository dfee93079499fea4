/*
 * Renders a CMS promocode widget as nothing, a loading placeholder, or its items, and reports
 * which item is shown and which cell is tapped. PromocodeWidgetView picks the branch from the
 * widget state. PromocodeCarouselContent shows one padded cell for a single item, or a horizontal
 * pager for any other count. NotifyShownOnVisibleAndSwipe reports the current page each time the
 * widget becomes visible and again after each page change. Every callback gets the item with a
 * 1-based position, so page 0 is reported as 1.
 */
package com.torletor.platform.cms.constructor.widgets.promocode

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.base.CmsBaseWidgetViewState
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Reports the item at the current page through onShown, both when the widget becomes visible and
 * when the user swipes to another page.
 */
@Composable
private fun NotifyShownOnVisibleAndSwipe(
    id: CmsWidgetInstanceId,
    currentPage: () -> Int,
    items: ImmutableList<PromocodeItemViewState>,
    onShown: (PromocodeItemViewState, Int) -> Unit,
) {
    // The LaunchedEffect below is keyed only on id, so without these updated states it would keep
    // using the first list and callback it captured.
    val itemsState by rememberUpdatedState(items)
    val onShownState by rememberUpdatedState(onShown)

    // getOrNull skips the report when the current page has no item, for example when the list is
    // empty.
    CmsOnWidgetVisibleEffect(
        id = id,
        logMode = CmsVisibilityLogMode.EVERY_TIME_VISIBLE,
        onVisible = {
            val index = currentPage()
            itemsState.getOrNull(index)?.let { onShownState(it, index + 1) }
        },
    )

    // The initial page is reported by the visibility effect, so only later page changes are collected here.
    LaunchedEffect(id) {
        snapshotFlow { currentPage() }
            .drop(1)
            .distinctUntilChanged()
            .collect { index ->
                itemsState.getOrNull(index)?.let { onShownState(it, index + 1) }
            }
    }
}

@Composable
private fun PromocodeCarouselContent(
    id: CmsWidgetInstanceId,
    list: ImmutableList<PromocodeItemViewState>,
    onShown: (PromocodeItemViewState, Int) -> Unit,
    onClick: (PromocodeItemViewState, Int) -> Unit,
    onAdd: (PromocodeItemViewState, Int) -> Unit,
) {
    val modifier = Modifier
        .fillMaxWidth()
        .testTag(tag = "PromocodeCarouselWidgetContent")

    // A single item needs no paging, so its position is fixed at 1. An empty list goes to the
    // pager branch, where there are no pages and nothing is reported.
    if (list.size == 1) {
        val item = list.first()
        val index = 1
        CmsOnWidgetVisibleEffect(
            id = id,
            logMode = CmsVisibilityLogMode.EVERY_TIME_VISIBLE,
            onVisible = {
                onShown(item, index)
            },
        )

        PromocodeCell(
            modifier = modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            state = item,
            onClick = { onClick(item, index) },
            onCopyClick = { onAdd(item, index) },
        )
    } else {
        // The page count is read through a lambda, so the pager follows later changes to the list
        // size.
        val pagerState = rememberPagerState { list.size }

        // Reads currentPage through a lambda so that snapshotFlow observes page changes inside the
        // effect.
        NotifyShownOnVisibleAndSwipe(
            id = id,
            currentPage = { pagerState.currentPage },
            items = list,
            onShown = onShown,
        )

        // The 48 dp end padding is wider than the start padding, so part of the next page stays
        // visible.
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            contentPadding = PaddingValues(
                start = LocalAppDimens.current.largeSpacing,
                end = 48.dp,
            ),
            pageSpacing = LocalAppDimens.current.mediumSpacing,
        ) { index ->
            val item = list[index]
            // Uses the same index + 1 position as the shown report, so click and copy events line
            // up with it.
            PromocodeCell(
                state = item,
                onClick = { onClick(item, index + 1) },
                onCopyClick = { onAdd(item, index + 1) },
            )
        }
    }
}

@Composable
private fun PromocodeCarouselLoading() {
    SharedLoadingAnimation {
        // A fixed 86 dp rounded box stands in for a cell while content loads.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .height(86.dp)
                .loading(cornerRadius = 16.dp)
                .clip(shape = RoundedCornerShape(16.dp))
                .testTag(tag = "PromocodeCarouselWidgetLoading"),
        )
    }
}

@Composable
internal fun PromocodeWidgetView(
    state: CmsBaseWidgetViewState<PromocodeWidgetContentViewState>,
    id: CmsWidgetInstanceId,
    onShownItem: (PromocodeItemViewState, Int) -> Unit,
    onClickItem: (PromocodeItemViewState, Int) -> Unit,
    onClickAddButton: (PromocodeItemViewState, Int) -> Unit,
) {
    // The Hidden state draws nothing, so no visibility reports are made for it.
    when (state) {
        is CmsBaseWidgetViewState.Hidden -> {}

        is CmsBaseWidgetViewState.Loading -> PromocodeCarouselLoading()

        is CmsBaseWidgetViewState.Content -> PromocodeCarouselContent(
            id = id,
            list = state.contentViewState.items,
            onShown = onShownItem,
            onClick = onClickItem,
            onAdd = onClickAddButton,
        )
    }
}
