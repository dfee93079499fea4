/*
 * Renders a horizontal carousel of purchased goods under a header, with an optional rounded
 * background and analytics hooks. The main composable registers visibility and flush handlers and
 * derives paddings from whether a background colour is set. It then draws that background behind a
 * column holding the header and a LazyRow. The LazyRow and VisibleItemsAnalyticsLaunchedEffect
 * share one LazyListState. The effect turns the row's layout into (goodsId, partially visible)
 * pairs and passes on only pairs missing from its previous report, which become AddVisibleItems
 * effects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.purchased

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.purchased.PurchasedGoodsSpecificEffect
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
 * Stateless apart from the remembered list state; every user action and analytics event leaves
 * through the three effect callbacks or the product callbacks.
 */
@Composable
fun PurchasedGoodsWidgetContent(
    id: CmsWidgetInstanceId,
    state: PurchasedGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onSpecificEffect: (PurchasedGoodsSpecificEffect) -> Unit,
    onSharedEffect: (GoodsSharedEffect) -> Unit,
    onNavigationEffect: (GoodsWidgetEffect.Navigation) -> Unit,
) {
    val baseViewState = state.baseViewState
    val context = LocalCmsScreenContext.current
    val dimens = LocalAppDimens.current

    // Widget visibility effect
    CmsOnWidgetVisibleEffect(
        id = id,
        logMode = CmsVisibilityLogMode.ONCE,
        isReady = { state.baseViewState.products.isNotEmpty() },
        onVisible = {
            onSpecificEffect(PurchasedGoodsSpecificEffect.Analytics.CarouselShown)
        },
    )

    // When the screen flushes, this emits SendVisibleItems; the items it concerns are the ones fed
    // in through the AddVisibleItems effects below.
    CmsRegisterScreenFlushHandler(
        id = id,
        onFlush = {
            onSpecificEffect(PurchasedGoodsSpecificEffect.Analytics.SendVisibleItems)
        },
    )

    // Extra horizontal padding when the widget has a background
    val horizontalPadding = if (baseViewState.backgroundColor != null) {
        // With a background the row is inset by two largeSpacings, so items sit one largeSpacing
        // inside the rounded rectangle; for example, largeSpacing 16dp gives 32dp here and 16dp
        // for the title.
        dimens.largeSpacing + dimens.largeSpacing
    } else {
        0.dp + dimens.largeSpacing
    }
    // Keeps the title one largeSpacing less than the row padding: 32dp becomes 16dp with a
    // background, 16dp becomes 0dp without one, and the result is never negative.
    val titleHorizontalPadding = (horizontalPadding - dimens.largeSpacing).coerceAtLeast(0.dp)

    // The same state drives the LazyRow and is read by the analytics effect, so visibility is
    // measured on this exact row.
    val lazyListState = rememberLazyListState()

    val painters = MaxiVerticalProductPreviewPainters.createDefault()

    // Each batch of newly visible goods is forwarded as AddVisibleItems.
    VisibleItemsAnalyticsLaunchedEffect(
        widgetId = id.value,
        listState = lazyListState,
        products = baseViewState.products,
    ) { items ->
        onSpecificEffect(PurchasedGoodsSpecificEffect.Analytics.AddVisibleItems(items))
    }

    // Captured outside drawBehind so the 20dp corner radius can be turned into pixels by hand.
    val density = LocalDensity.current.density
    val paddingHorizontal = dimens.largeSpacing

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .drawBehind {
                // Draws only when a background colour exists, inset by largeSpacing on each side,
                // so it frames the padded row and title without touching the screen edges.
                baseViewState.backgroundColor?.let { color ->
                    val horizontalExtraPx = paddingHorizontal.toPx()
                    val cornerRadiusPx = 20f * density
                    // For example, a 360px width with a 48px inset gives 264px; the clamp stops a
                    // negative width on very narrow layouts.
                    val widthPx = (size.width - 2f * horizontalExtraPx).coerceAtLeast(0f)

                    drawRoundRect(
                        color = color,
                        topLeft = Offset(x = horizontalExtraPx, y = 0f),
                        size = Size(
                            width = widthPx,
                            height = size.height,
                        ),
                        cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx),
                    )
                }
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Only the navigation header is clickable; PurchasedGoodsCarouselAllClick receives the
        // effect callbacks, the state and the screen context.
        val headerType = if (state.isAllButtonVisible) {
            Headers.HeaderType.NavigationHeader(
                title = baseViewState.title,
                navigation = stringResource(R.string.lp_cms_constructor_android_all),
                modifier = Modifier
                    .padding(horizontal = titleHorizontalPadding)
                    .clickableWithoutIndication(
                        PurchasedGoodsCarouselAllClick(onSpecificEffect, onNavigationEffect, state, context)
                    ),
            )
        } else {
            Headers.HeaderType.Header(
                modifier = Modifier.padding(horizontal = titleHorizontalPadding),
                title = baseViewState.title,
            )
        }

        Headers.Header(headerType)

        // The 12dp bottom padding applies only with a background, so the rounded rectangle reaches
        // below the cards.
        LazyRow(
            modifier = Modifier
                .testTag("PurchasedProductsItems")
                .fillMaxWidth()
                .padding(
                    bottom = if (baseViewState.backgroundColor != null) 12.dp else 0.dp,
                ),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = horizontalPadding),
            horizontalArrangement = Arrangement.spacedBy(dimens.mediumSpacing),
        ) {
            // Built once per LazyRow content pass and called per index; it reads the product from
            // items by that index.
            val itemContent = PurchasedGoodsWidgetContentItem(
                items = baseViewState.products,
                callbacks = callbacks,
                state = state,
                context = context,
                painters = painters,
                onNavigationEffect = onNavigationEffect,
                onSharedEffect = onSharedEffect,
            )
            // Keys come from PurchasedGoodsProductKey, so item state follows the product rather
            // than its position.
            itemsIndexed(
                items = baseViewState.products,
                key = PurchasedGoodsProductKey(),
            ) { index, _ ->
                itemContent(this, index)
            }
        }
    }
}

/**
 * Side effect to collect visible items from LazyListState and report them through [onItems].
 */
@Composable
fun VisibleItemsAnalyticsLaunchedEffect(
    widgetId: String,
    listState: LazyListState,
    products: ImmutableList<VerticalProductPreviewData>,
    onItems: (ImmutableList<Pair<String, Boolean>>) -> Unit,
) {
    // rememberUpdatedState lets the long-running effect call the latest callback and read the
    // latest product list without restarting.
    val logEventRef by rememberUpdatedState(onItems)
    val listRef by rememberUpdatedState(products)

    // Restarts only when widgetId changes; a new listState passed in would not be observed until
    // then.
    LaunchedEffect(widgetId) {
        // Holds the last full reported snapshot, not a running union, so an item that scrolls out
        // and back is reported again.
        var loggedItems: List<Pair<String, Boolean>> = emptyList()
        var logJob: Job? = null
        var pendingItems: List<Pair<String, Boolean>>? = null

        snapshotFlow {
            // snapshotFlow re-runs this block whenever the row's layout info changes.
            val visible = listState.layoutInfo.visibleItemsInfo
            if (visible.isEmpty()) {
                emptyList<Pair<String, Boolean>>()
            } else {
                val firstItem = visible.first()
                val lastItem = visible.last()

                // A negative offset means the first item starts before the viewport and is cut
                // off.
                val isFirstPartiallyVisible = firstItem.offset < 0
                // For example, an offset of 300 plus a size of 150 gives 450, which is past a
                // viewport end of 400, so the item counts as partial.
                val isLastPartiallyVisible = lastItem.offset + lastItem.size >
                        listState.layoutInfo.viewportEndOffset

                val allIndices = visible.map { it.index }
                allIndices.mapNotNull { idx ->
                    val isPartial = when {
                        // When only one item is visible, this branch wins, so only clipping at the
                        // start is checked for it.
                        idx == firstItem.index -> isFirstPartiallyVisible
                        idx == lastItem.index -> isLastPartiallyVisible
                        else -> false
                    }
                    // Indices beyond the current product list are dropped instead of failing.
                    listRef.getOrNull(idx)?.let { product ->
                        product.goodsId to isPartial
                    }
                }
            }
        }.distinctUntilChanged().collect { items ->
            // Coalesce rapid changes and report only items not reported before
            pendingItems = items
            // A job that has not yet run is cancelled and replaced, so a burst of layout changes
            // is handled from the newest list, read through pendingItems.
            logJob?.cancel()
            logJob = launch {
                val itemsToLog = pendingItems ?: return@launch
                // Pairs are compared whole. Logged [(A,true),(B,false)] and current
                // [(B,false),(C,false)] give [(C,false)]. A changing from partial to full also
                // counts as new.
                val newItems = itemsToLog.filterNot { it in loggedItems }
                // Replaced rather than merged, matching the snapshot semantics of loggedItems.
                loggedItems = itemsToLog
                if (newItems.isNotEmpty()) {
                    // Nothing is emitted when the visible set only shrank or stayed the same.
                    logEventRef(newItems.toImmutableList())
                }
            }
        }
    }
}
