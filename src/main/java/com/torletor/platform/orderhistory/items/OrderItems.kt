/*
 * Renders a user's order history as one lazy list and reports scroll and rating-visibility events
 * back through callbacks. In offline-purchase mode only offline orders are shown as small cards.
 * Otherwise current orders are shown, followed by a titled block of completed orders, each block
 * able to carry the CMS slot under its first card. An optional bottom row shows a spinner or a
 * retry button for the next page. Two effect blocks share the one LazyListState: one reports
 * rating-eligible orders as they become visible, the other handles scrolling to the top and
 * reaching the end of the list.
 */
package com.torletor.platform.orderhistory.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.isScrolledToLastIndexWithOffset
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderhistory.OrdersHistoryViewState
import com.torletor.platform.orderhistory.content.OrdersHistoryItemCallbacks
import com.torletor.platform.orderhistory.mvi.NextPageLoadingItemType
import com.torletor.platform.orderhistory.viewState.ActiveActionType
import com.torletor.platform.orderhistory.viewState.OrderViewStateData
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BaseText
import com.torletor.uikit.components.Buttons
import java.util.Date
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OrderItems(
    viewState: OrdersHistoryViewState.ContentType.Items,
    callbacks: OrdersHistoryItemCallbacks,
    position: Int,
    isOrderRateNew: Boolean,
    isPurchaseRateNew: Boolean,
    onItemScrolledToTop: () -> Unit,
    onItemScrolledToBottom: () -> Unit,
    onRetryNextPage: () -> Unit,
    cmsPlaceSlot: @Composable () -> Unit,
) {
    val sentAnalyticsOrderForRateIds = viewState.sentAnalyticsOrderForRateIds
    val offlineItems = viewState.offlineItems
    val completedItems = viewState.completedItems
    val currentItems = viewState.currentItems
    val ordersLazyListState = rememberLazyListState()
    val currentCallbacks by rememberUpdatedState(callbacks)
    // Holds ids already passed to showedOrderForRating. It is remembered without keys, so it
    // survives recomposition and is never cleared, only added to.
    val sentVisibleRatingOrderIds = remember { mutableSetOf<String>() }
    // Maps every order whose action is star rating by id. With duplicate ids, associateBy keeps
    // the last one, so an offline entry overrides a completed entry, which overrides a current
    // one.
    val ratingOrdersById = remember(currentItems, completedItems, offlineItems) {
        (currentItems + completedItems + offlineItems)
            .filter { it.activeActionType is ActiveActionType.RateOrderStars }
            .associateBy { it.id }
    }

    // Merges the ids reported in earlier sessions into the local set each time the view state's
    // collection changes.
    LaunchedEffect(sentAnalyticsOrderForRateIds) {
        sentVisibleRatingOrderIds.addAll(viewState.sentAnalyticsOrderForRateIds)
    }
    // Restarts the visibility tracking whenever the list state, either flag, the rating map or the
    // reported ids change.
    LaunchedEffect(
        ordersLazyListState,
        isOrderRateNew,
        isPurchaseRateNew,
        ratingOrdersById,
        sentAnalyticsOrderForRateIds,
    ) {
        // Orders already reported are not reported again
        sentVisibleRatingOrderIds.addAll(viewState.sentAnalyticsOrderForRateIds)

        // Visibility is only tracked while at least one of the two rating flags is on.
        if (isOrderRateNew || isPurchaseRateNew) {
            snapshotFlow {
                val layoutInfo = ordersLazyListState.layoutInfo
                val visibleItems = layoutInfo.visibleItemsInfo
                // Item offsets are measured from the viewport start, so 0 to viewportHeight is the
                // visible band.
                val viewportHeight = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

                visibleItems
                    .filter { item ->
                        val itemTop = item.offset
                        val itemBottom = item.offset + item.size
                        // A partly visible item counts. With height 800, an item at offset 780 and
                        // size 100 passes (780 < 800, 880 > 0). One at offset -120 and size 100
                        // fails (bottom -20).
                        itemTop < viewportHeight && itemBottom > 0
                    }
                    .mapNotNull { item ->
                        item.key as? String
                    }
            }
                .distinctUntilChanged()
                .collect { visibleIds ->
                    visibleIds
                        .mapNotNull { id -> ratingOrdersById[id] }
                        .filter { data -> sentVisibleRatingOrderIds.add(element = data.id) }
                        .forEach { data ->
                            currentCallbacks.showedOrderForRating(
                                data.id,
                                data.deliveryType,
                                data.deliveryDate ?: Date()
                            )
                        }
                }
        }
    }
    val padding = LocalAppDimens.current.largeSpacing
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = ordersLazyListState,
        contentPadding = PaddingValues(start = padding, end = padding, top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(padding)
    ) {
        // Offline mode shows nothing from the current or completed lists.
        if (viewState.isOfflinePurchases) {
            orderListWithLeadingCmsPlaceSlot(
                items = offlineItems,
                cmsPlaceSlot = cmsPlaceSlot,
                contentType = "offline_order_card"
            ) {
                OrderSmallCard(
                    position = position,
                    modifier = Modifier.semantics {
                        testTagsAsResourceId = true
                    }.testTag("CurrentOrder"),
                    callbacks = callbacks,
                    data = it
                )
            }
        } else {
            orderListWithLeadingCmsPlaceSlot(
                items = currentItems,
                cmsPlaceSlot = cmsPlaceSlot,
                contentType = "current_order_card"
            ) {
                OrderCard(
                    position = position,
                    modifier = Modifier.semantics {
                        testTagsAsResourceId = true
                    }.testTag("CurrentOrder"),
                    callbacks = callbacks,
                    data = it
                )
            }
            if (completedItems.isNotEmpty()) {
                item(
                    contentType = "completed_orders_title"
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        BaseText.H3Bold(
                            modifier = Modifier,
                            text = stringResource(id = R.string.lp_completed_purchases)
                        )
                    }
                }
                // The CMS slot goes under the first completed order only when there are no current
                // orders. That call received the slot but returned early, so the slot still
                // appears exactly once.
                orderListWithLeadingCmsPlaceSlot(
                    items = completedItems,
                    cmsPlaceSlot = if (currentItems.isEmpty()) cmsPlaceSlot else null,
                    contentType = "completed_order_card"
                ) {
                    OrderCard(
                        position = position,
                        modifier = Modifier.testTag("CompletedOrder"),
                        callbacks = callbacks,
                        data = it
                    )
                }
            }
        }
        // The loader and the retry button share one content type, so only one of them occupies the
        // bottom row at a time.
        when (val type = viewState.bottomLoaderType) {
            NextPageLoadingItemType.Loading -> {
                item(contentType = "bottom_loader") {
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
            }
            is NextPageLoadingItemType.Error -> {
                item(
                    contentType = "bottom_loader",
                ) {
                    Buttons.SecondaryButton(
                        modifier = Modifier.padding(vertical = 10.dp),
                        text = stringResource(id = R.string.lp_core_cart_android_repeat),
                        isLoading = type.isLoading,
                        onClick = { onRetryNextPage() }
                    )
                }
            }
            null -> Unit
        }
    }
    // Runs after the list is declared so it can use the same ordersLazyListState.
    OrderListLaunchedEffects(
        viewState = viewState,
        ordersLazyListState = ordersLazyListState,
        itemScrolledToTop = onItemScrolledToTop,
        itemScrolledToBottom = onItemScrolledToBottom,
    )
}

/**
 * Inserts CMS under first order
 */
fun LazyListScope.orderListWithLeadingCmsPlaceSlot(
    items: List<OrderViewStateData>,
    cmsPlaceSlot: @Composable (() -> Unit)?,
    contentType: String,
    card: @Composable (OrderViewStateData) -> Unit,
) {
    // An empty list emits nothing, including no CMS slot.
    if (items.isEmpty()) {
        return
    }
    // Lazy list keys must be unique, so repeated ids are reduced to their first occurrence before
    // they become keys.
    val distinctItems = items.distinctBy { it.id }

    if (cmsPlaceSlot == null) {
        items(
            items = distinctItems,
            key = { item ->
                item.id
            },
            contentType = { contentType },
            itemContent = { item ->
                card(item)
            }
        )
    } else {
        // The first card is emitted on its own so the slot can sit between it and the rest.
        val firstItem = distinctItems.first()
        item(key = firstItem.id, contentType = contentType) {
            card(firstItem)
        }

        // The key is fixed, so each list should carry the slot at most once.
        item(
            contentType = "cms_place_slot",
            key = "cms_place_slot_under_first_order"
        ) {
            cmsPlaceSlot()
        }

        // Drops the first card, already placed above the slot. For a list of 3 orders the result
        // is card 1, the slot, then cards 2 and 3.
        val restItems = distinctItems.drop(1)
        items(
            items = restItems,
            key = { item ->
                item.id
            },
            contentType = { contentType },
            itemContent = { item ->
                card(item)
            }
        )
    }
}

@Composable
fun OrderListLaunchedEffects(
    viewState: OrdersHistoryViewState.ContentType.Items,
    ordersLazyListState: LazyListState,
    itemScrolledToTop: () -> Unit,
    itemScrolledToBottom: () -> Unit,
) {
    // Keyed on the flag, so the effect runs again only when the flag's value changes.
    LaunchedEffect(viewState.needScrollItemsToTop) {
        if (viewState.needScrollItemsToTop) {
            ordersLazyListState.scrollToItem(0)
            // Reported after scrollToItem finishes, because scrollToItem suspends until the scroll
            // is done.
            itemScrolledToTop()
        }
    }
    LaunchedEffect(
        key1 = ordersLazyListState,
        key2 = viewState.bottomLoaderVisible
    ) {
        // The argument passed on is 2 while the bottom loader row is visible and 1 otherwise, so
        // the extra row is counted.
        val lastScrolledIndexOffset = if (viewState.bottomLoaderVisible) 1 else 0
        snapshotFlow {
            ordersLazyListState.isScrolledToLastIndexWithOffset(1 + lastScrolledIndexOffset)
        }
            .distinctUntilChanged()
            .collect {
                // With distinctUntilChanged, the callback fires once per change to true, including
                // an initial true, and not again while the state stays true.
                if (it) {
                    itemScrolledToBottom()
                }
            }
    }
}
