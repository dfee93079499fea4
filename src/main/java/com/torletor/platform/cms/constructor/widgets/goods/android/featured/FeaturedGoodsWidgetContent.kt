/*
 * Renders a featured-goods carousel: a header, with an "all" navigation link when the state allows
 * it, above a horizontal lazy row of product previews, with an optional background colour painted
 * behind both. Analytics goes out through onSpecificEffect in three ways: a shown event once
 * products exist, a SendVisibleItems event on screen flush, and visible-item reports from a
 * snapshot-driven tracker. The tracker and the row share one LazyListState, so the tracker reads
 * the same layout the row produces. Item rendering and the header click are handed to
 * ItemsIndexedContent and CarouselAllClickAction, along with the callbacks and effect sinks passed
 * in.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.featured

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.featured.FeaturedGoodsSpecificEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Reads products, title and backgroundColor from state.baseViewState through the with receiver,
 * while flags such as isAllButtonVisible come from the outer state.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
public fun FeaturedGoodsWidgetContent(
    id: CmsWidgetInstanceId,
    state: FeaturedGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onSpecificEffect: (FeaturedGoodsSpecificEffect) -> Unit,
    onSharedEffect: (GoodsSharedEffect) -> Unit,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
): Unit =
    with(state.baseViewState) {
        val context = LocalCmsScreenContext.current

        // isReady holds the shown event back until the list is non-empty, so an empty carousel
        // never reports CarouselShown; the ONCE mode is passed through to the visibility helper.
        CmsOnWidgetVisibleEffect(
            id = id,
            logMode = CmsVisibilityLogMode.ONCE,
            isReady = { products.isNotEmpty() },
            onVisible = {
                onSpecificEffect(FeaturedGoodsSpecificEffect.Analytics.CarouselShown)
            },
        )

        // Registers a handler under this widget id, so a screen-level flush turns into a
        // SendVisibleItems analytics effect for this carousel.
        CmsRegisterScreenFlushHandler(
            id = id,
            onFlush = { onSpecificEffect(FeaturedGoodsSpecificEffect.Analytics.SendVisibleItems) },
        )

        // With a background the items get an extra large spacing on each side.
        val backgroundFillExtension = if (backgroundColor != null) LocalAppDimens.current.largeSpacing else 0.dp
        // With largeSpacing at 16dp and a background, edgeSlotPadding is 32dp and
        // contentHorizontalInset is 16dp; without a background they are 16dp and 0dp.
        val edgeSlotPadding = backgroundFillExtension + LocalAppDimens.current.largeSpacing
        val contentHorizontalInset =
            (edgeSlotPadding - LocalAppDimens.current.largeSpacing).coerceAtLeast(0.dp)
        // The same state object is passed to both the visibility tracker and the LazyRow, so the
        // tracker sees the offsets the row actually laid out.
        val listState = rememberLazyListState()
        val painters = MaxiVerticalProductPreviewPainters.createDefault()

        VisibleItemsAnalyticsLaunchedEffect(
            widgetId = id.value,
            listState = listState,
            products = products,
            onVisibleItems = { pairs ->
                onSpecificEffect(FeaturedGoodsSpecificEffect.Analytics.AddVisibleItems(pairs))
            },
        )

        // The raw density factor is captured here because drawBehind works in pixels, while
        // verticalInset is in dp.
        val density = LocalDensity.current.density
        val verticalInset = LocalAppDimens.current.largeSpacing

        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .drawBehind {
                    // The colour is read inside the draw lambda, and drawing returns early with no
                    // rectangle when it is null.
                    val color = state.baseViewState.backgroundColor ?: return@drawBehind
                    // A negative top starts the rectangle above the column, and the same amount is
                    // added to the height; at 16dp and density 2 the rect starts at y = -32 and is
                    // 32px taller than the column.
                    val topPx = -verticalInset.value * density
                    drawRect(
                        color = color,
                        topLeft = Offset(0f, topPx),
                        size =
                            Size(
                                width = size.width,
                                height = size.height - topPx,
                            ),
                    )
                },
        ) {
            // Both header variants take contentHorizontalInset, so the title is unindented without
            // a background and moves in by one largeSpacing with one.
            Headers.Header(
                type =
                    if (state.isAllButtonVisible) {
                        let {
                            Headers.HeaderType.NavigationHeader(
                                title = title,
                                navigation = stringResource(R.string.lp_cms_constructor_android_all),
                                modifier =
                                    Modifier
                                        .padding(horizontal = contentHorizontalInset)
                                        .clickableWithoutIndication(
                                            CarouselAllClickAction(onSpecificEffect, onNavigation, state, context),
                                        ),
                            )
                        }
                    } else {
                        let {
                            Headers.HeaderType.Header(
                                modifier = Modifier.padding(horizontal = contentHorizontalInset),
                                title = title,
                            )
                        }
                    },
            )
            // The bottom padding of 12dp applies only when a background is drawn, and
            // edgeSlotPadding is the horizontal content padding at both ends of the row.
            LazyRow(
                modifier =
                    Modifier
                        .testTag("FeaturedProductsItems")
                        .fillMaxWidth(1f)
                        .padding(bottom = if (backgroundColor != null) 12.dp else 0.dp),
                state = listState,
                contentPadding = PaddingValues(horizontal = edgeSlotPadding),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                content = {
                    val itemContent = ItemsIndexedContent(
                        items = products,
                        callbacks = callbacks,
                        state = state,
                        context = context,
                        painters = painters,
                        onNavigationEffect = onNavigation,
                        onSharedEffect = onSharedEffect,
                    )
                    itemsIndexed(
                        items = products,
                        key = ProductKeySelector(),
                    ) { index, _ ->
                        itemContent(this, index)
                    }
                },
            )
        }
    }

/**
 * Watches the row's layout and reports each new set of visible products as (goodsId, fullyVisible)
 * pairs, in the order the row lays them out.
 */
@Composable
fun VisibleItemsAnalyticsLaunchedEffect(
    widgetId: String,
    listState: LazyListState,
    products: ImmutableList<VerticalProductPreviewData>,
    onVisibleItems: (ImmutableList<Pair<String, Boolean>>) -> Unit,
) {
    // rememberUpdatedState lets the long-running effect below use the latest callback and product
    // list without restarting when they change.
    val currentOnVisibleItems = rememberUpdatedState(onVisibleItems)
    val currentProducts = rememberUpdatedState(products)
    // Keyed only by widgetId, so lastEmitted and any pending job are kept across recompositions
    // and reset only when the widget id changes.
    LaunchedEffect(widgetId) {
        var lastEmitted: List<Pair<String, Boolean>> = emptyList()
        var pendingItems: ImmutableList<Pair<String, Boolean>>? = null
        var emitJob: Job? = null
        // Recomputes whenever layoutInfo or the product list changes; distinctUntilChanged then
        // drops results equal to the previous one.
        snapshotFlow {
            val info = listState.layoutInfo
            val viewportStart = info.viewportStartOffset
            val viewportEnd = info.viewportEndOffset
            val ordered = currentProducts.value
            val visibleItems =
                info.visibleItemsInfo
                    .mapNotNull { itemInfo ->
                        val product = ordered.getOrNull(itemInfo.index) ?: return@mapNotNull null
                        val start = itemInfo.offset
                        val end = start + itemInfo.size
                        // Fully visible means both edges lie inside the viewport: with a viewport
                        // of 0..1000, an item at offset 900 with size 200 ends at 1100 and is
                        // reported as false.
                        val fullyVisible = start >= viewportStart && end <= viewportEnd
                        product.goodsId to fullyVisible
                    }.toImmutableList()
            visibleItems
        }.distinctUntilChanged()
            .collect { uniqueUidPairs ->
                // A newer visible set replaces one that has not been reported yet.
                pendingItems = uniqueUidPairs
                // Cancelling the previous job means a set that has not been reported yet is
                // dropped if a newer one arrives first.
                emitJob?.cancel()
                emitJob =
                    launch {
                        val items = pendingItems ?: return@launch
                        // Empty sets are never reported, and neither is a repeat of the last
                        // reported set, for example when scrolling returns to it after an
                        // intermediate set was cancelled.
                        if (items.isNotEmpty() && items != lastEmitted) {
                            lastEmitted = items
                            currentOnVisibleItems.value(items)
                        }
                    }
            }
    }
}
