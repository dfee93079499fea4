/*
 * Renders a paged list of action banners and reports scroll and tap events back through the effect
 * callback. ActionBannerItems draws one banner per item, plus an optional trailing row chosen by
 * bottomLoaderType: a spinner while the next page loads, or a retry button after a failure.
 * OrderListLaunchedEffects shares the same LazyListState. It scrolls to the top when the view
 * state asks, then confirms with ItemsScrolledToTop, and it emits ScrolledToBottom when the
 * end-of-list check turns true.
 */
package com.torletor.platform.goods_action.goods_action_list.android.content.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.isScrolledToLastIndexWithOffset
import com.icemobile.lenta.prod.R
import com.torletor.platform.goods_action.goods_action_list.android.GoodsActionsListViewState
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.model.NextPageLoadingItemType
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun ActionBannerItems(
    items: GoodsActionsListViewState.ContentType.Items,
    effect: (GoodsActionsListEffect) -> Unit
) {
    // The state is remembered here and passed to OrderListLaunchedEffects, so the list and the
    // scroll watchers read the same position.
    val listState = rememberLazyListState()
    val largeSpacing = LocalAppDimens.current.largeSpacing

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = PaddingValues(
            start = largeSpacing,
            top = 12.dp,
            end = largeSpacing,
            bottom = 12.dp
        ),
        verticalArrangement = Arrangement.spacedBy(largeSpacing)
    ) {
        // Each key joins position and actionId, so a repeated actionId at two positions still
        // gives unique keys, e.g. "0_7" and "3_7".
        itemsIndexed(
            items = items.items,
            key = { index, action -> "${index}_${action.actionId}" }
        ) { _, action ->
            ActionBanner(action, effect)
        }

        // A null type adds no trailing row. The value is bound so the Error branch can read its
        // isLoading.
        when (val nextPageLoading = items.bottomLoaderType) {
            null -> {}
            NextPageLoadingItemType.Loading -> item {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            is NextPageLoadingItemType.Error -> item {
                // The button shows progress from the Error value's isLoading while a retry is
                // running, and each tap sends OnRetryClicked.
                Buttons.SecondaryButton(
                    modifier = Modifier.padding(vertical = 10.dp),
                    text = stringResource(id = R.string.lp_core_cart_android_repeat),
                    isLoading = nextPageLoading.isLoading,
                    onClick = {
                        effect(GoodsActionsListEffect.Items.NextPage.OnRetryClicked)
                    }
                )
            }
        }
    }

    OrderListLaunchedEffects(viewState = items, ordersLazyListState = listState, effect = effect)
}

@Composable
fun OrderListLaunchedEffects(
    viewState: GoodsActionsListViewState.ContentType.Items,
    ordersLazyListState: LazyListState,
    effect: (GoodsActionsListEffect) -> Unit
) {
    // Keyed on the flag, this effect reruns each time the flag changes. Only a true value scrolls
    // to item 0 and reports the scroll as done.
    LaunchedEffect(key1 = viewState.needScrollItemsToTop) {
        if (viewState.needScrollItemsToTop) {
            ordersLazyListState.scrollToItem(0)
            effect(GoodsActionsListEffect.Items.ItemsScrolledToTop)
        }
    }

    // Restarting when bottomLoaderVisible flips recomputes the offset, so the end check counts the
    // loader row only while it is shown.
    LaunchedEffect(key1 = ordersLazyListState, key2 = viewState.bottomLoaderVisible) {
        // The bottom loader, when shown, takes one more trailing item.
        val offset = if (viewState.bottomLoaderVisible) 1 else 0
        // With the loader visible the check uses 2, otherwise 1. distinctUntilChanged makes
        // ScrolledToBottom fire once per change to true, not on every scroll frame while the list
        // stays at the end.
        snapshotFlow { ordersLazyListState.isScrolledToLastIndexWithOffset(offset + 1) }
            .distinctUntilChanged()
            .collect { isScrolledToEndOfList ->
                if (isScrolledToEndOfList) {
                    effect(GoodsActionsListEffect.Items.NextPage.ScrolledToBottom)
                }
            }
    }
}
