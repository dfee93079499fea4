package com.torletor.platform.cms.constructor.widgets.goods.android.recommendationfeed

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.cmsLocalViewportStack
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.widgets.goods.android.callbacks.GoodsProductCallbacks
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsGridBounds
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsGridScrollToEndEffect
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.VerticalGoodsRows
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.rememberVerticalGoodsGridBounds
import com.torletor.platform.cms.constructor.widgets.goods.android.grid.verticalGoodsRowHeight
import com.torletor.platform.cms.constructor.widgets.goods.android.viewstate.NextPageLoadingUiType
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalBadgeListListingProductPreview
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcassParams
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.mapNotNull

/**
 * Composes the recommendation-feed widget. The flush handler, waterfall analytics and
 * scroll-to-end effect are set up on every composition, including while the product list is still
 * empty and only the skeleton is shown.
 */
@Composable
internal fun RecommendationFeedGoodsWidgetContent(
    id: CmsWidgetInstanceId,
    state: RecommendationFeedGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onSpecificEffect: (RecommendationFeedSpecificEffect) -> Unit,
    onSharedEffect: (GoodsSharedEffect) -> Unit,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit
) {
    val baseState = state.baseViewState
    // Track rendered row bounds so waterfall analytics can compute row visibility.
    val rowBounds = remember { SnapshotStateMap<Int, Pair<Float, Float>>() }
    val gridBounds = rememberVerticalGoodsGridBounds()
    val analyticsState = remember { WaterfallAnalyticsState() }
    val view = LocalView.current
    val viewportStack = cmsLocalViewportStack.current
    // Remembered without keys so the grid always gets the same callback instances, all writing
    // into the same rowBounds map.
    val onRowBoundsChanged = remember {
        { rowIndex: Int, top: Float, bottom: Float -> rowBounds[rowIndex] = top to bottom }
    }
    // Removing a disposed row keeps its last bounds from counting as visible in analytics after
    // the row leaves composition.
    val onRowDisposed = remember {
        { rowIndex: Int -> rowBounds -= rowIndex }
    }
    // Re-created when onSpecificEffect changes, so a screen flush always reaches the current
    // effect handler.
    val flushHandler = remember(onSpecificEffect) {
        { onSpecificEffect(RecommendationFeedSpecificEffect.FlushProductsVector) }
    }

    CmsRegisterScreenFlushHandler(id, handler = flushHandler)
    RecommendationFeedWaterfallAnalytics(
        products = baseState.products,
        widgetBounds = gridBounds.contentBounds,
        rowBounds = rowBounds,
        viewportStack = viewportStack,
        view = view,
        analyticsState = analyticsState,
        waterfallGoodsId = state.waterfallGoodsId,
        waterfallGoodsName = state.waterfallGoodsName,
        goodsCollectionId = state.goodsCollectionId,
        totalItemsCount = state.totalItemsCount,
        isEndReached = state.isEndReached,
        onSpecificEffect = onSpecificEffect
    )

    // Two products per row, rounded up. For example, 5 products give 3 rows.
    val rowsCount = (baseState.products.size + 1) / 2
    // Keyed on onSharedEffect so the end-reached callback never calls a stale handler.
    val onEndReached = remember(onSharedEffect) {
        { onSharedEffect(GoodsSharedEffect.LoadNextPage) }
    }
    VerticalGoodsGridScrollToEndEffect(
        gridBounds,
        rowsCount,
        onEndReached = onEndReached
    )

    // An empty list shows the 2x2 skeleton instead of an empty grid.
    if (baseState.products.isEmpty()) {
        RecommendationFeedLoading()
    } else {
        RecommendationFeedContent(
            state = state,
            callbacks = callbacks,
            onNavigation = onNavigation,
            gridBounds = gridBounds,
            onRowBoundsChanged = onRowBoundsChanged,
            onRowDisposed = onRowDisposed
        )
    }
}

/**
 * Lays out the optional title, the two-column product rows and, while the next page loads, a
 * progress indicator below the rows.
 */
@Composable
internal fun RecommendationFeedContent(
    state: RecommendationFeedGoodsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    gridBounds: VerticalGoodsGridBounds,
    onRowBoundsChanged: (Int, Float, Float) -> Unit,
    onRowDisposed: (Int) -> Unit
) {
    val screenContext = LocalCmsScreenContext.current
    val baseState = state.baseViewState
    val products = baseState.products
    val preparedRowCount = (products.size + 1) / 2
    val painters = MaxiVerticalProductPreviewPainters.createDefault()
    val rowHeight = verticalGoodsRowHeight(Theme.dimens.mediumSpacing)

    // onGloballyPositioned comes before padding, so gridBounds records the outer column, padding
    // included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates -> gridBounds.update(coordinates) }
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.smallSpacing),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // An empty title removes the header box completely, so no spacing is reserved for it.
        if (baseState.title.isNotEmpty()) {
            Box(
                modifier = Modifier.testTag("RecommendationFeedHeader"),
                contentAlignment = Alignment.TopStart
            ) {
                Texts.Headline(
                    text = baseState.title,
                    modifier = Modifier
                        .padding(bottom = Theme.dimens.smallSpacing)
                        .testTag("RecommendationFeedTitle")
                )
            }
        }

        Column(
            modifier = Modifier
                .testTag("RecommendationFeedItems")
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
            horizontalAlignment = Alignment.Start
        ) {
            VerticalGoodsRows(
                preparedRowCount,
                rowHeight,
                Theme.dimens.mediumSpacing,
                gridBounds.contentTopInWindow,
                onRowBoundsChanged,
                onRowDisposed
            ) { rowIndex ->
                // One logical row holds up to two items.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing)
                ) {
                    // Row r holds products 2r and 2r+1. For example, row 2 shows items 4 and 5.
                    repeat(2) { position ->
                        val index = rowIndex * 2 + position
                        val data = products.getOrNull(index)
                        if (data != null) {
                            RecommendationFeedProductItem(
                                modifier = Modifier.weight(1f),
                                data = data,
                                painters = painters,
                                allowSimilarGoods = state.allowSimilarGoods,
                                selectedDeliveryType = state.tabs.selectedDeliveryType,
                                allowOrderAvailabilityFilter = state.allowOrderAvailabilityFilter,
                                callbacks = callbacks,
                                onNavigation = onNavigation,
                                context = screenContext
                            )
                        } else {
                            // Keep layout stable on uneven rows.
                            Spacer(modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }

        if (state.nextPageLoadingItemType is NextPageLoadingUiType.Loading) {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .padding(vertical = 20.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(Theme.dimens.buttonLoaderSize),
                    color = Theme.colors.mainPrimary,
                    strokeWidth = Theme.dimens.loaderStrokeWidth
                )
            }
        }
    }
}

/**
 * Emits recommendation-feed waterfall analytics for fully visible rows.
 */
@Composable
internal fun RecommendationFeedWaterfallAnalytics(
    products: ImmutableList<VerticalProductPreviewData>,
    widgetBounds: State<Pair<Float, Float>>,
    rowBounds: Map<Int, Pair<Float, Float>>,
    viewportStack: List<LayoutCoordinates>,
    view: View,
    analyticsState: WaterfallAnalyticsState,
    waterfallGoodsId: Int,
    waterfallGoodsName: String,
    goodsCollectionId: Long,
    totalItemsCount: Int,
    isEndReached: Boolean,
    onSpecificEffect: (RecommendationFeedSpecificEffect) -> Unit
) {
    val rendered = products.size
    val rowCount = (rendered + 1) / 2
    // Keys restart the collector whenever the rendered count, total or end flag changes, so
    // rowCount, products and isEndReached inside it are never stale.
    LaunchedEffect(rendered, totalItemsCount, isEndReached) {
        // With a total of zero nothing is tracked at all.
        if (totalItemsCount == 0) return@LaunchedEffect
        // Reading both widgetBounds.value and the row map inside snapshotFlow makes a change to
        // either one re-run the check. toMap() takes a fixed copy for this emission.
        snapshotFlow { widgetBounds.value to rowBounds.toMap() }
            .mapNotNull { (bounds, rows) ->
                // Wait until the widget is laid out and at least one row is measured.
                if (bounds.second <= bounds.first || rows.isEmpty()) null else bounds to rows
            }
            .collect { (bounds, rows) ->
                if (!view.isShown) return@collect
                // Clip the widget bounds by every enclosing viewport.
                var visibleTop = bounds.first
                var visibleBottom = bounds.second
                for (viewport in viewportStack) {
                    // If any enclosing viewport is detached, this emission is skipped rather than
                    // clipped against stale bounds.
                    if (!viewport.isAttached) return@collect
                    val viewportBounds = viewport.boundsInWindow()
                    visibleTop = maxOf(visibleTop, viewportBounds.top)
                    visibleBottom = minOf(visibleBottom, viewportBounds.bottom)
                }
                // An empty intersection means the widget is scrolled out of every viewport, so
                // nothing counts as visible.
                if (visibleBottom <= visibleTop) return@collect

                // Only rows with recorded bounds that lie fully inside the clipped area count. A
                // last row with one product yields one item.
                val visibleGoods = (0 until rowCount)
                    .filter { rowIndex ->
                        val row = rows[rowIndex]
                        row != null && isRowFullyVisible(row, visibleTop, visibleBottom)
                    }
                    .flatMap { rowIndex ->
                        listOfNotNull(products.getOrNull(rowIndex * 2), products.getOrNull(rowIndex * 2 + 1))
                    }
                    .map { it.toAnalyticsData() }
                // Only goods that were not visible in the previous emission are reported.
                val previousVisibleIds = analyticsState.previousVisibleGoodsIds
                val currentMarkedVisible = visibleGoods.filter { (goodsId, _) -> goodsId !in previousVisibleIds }
                // The stored set is replaced by the current one, not merged. A product that
                // scrolls out and back in is therefore reported again. For example, previous {A,
                // B} and visible {B, C} report C and store {B, C}.
                analyticsState.previousVisibleGoodsIds = visibleGoods.mapTo(mutableSetOf()) { it.first }

                if (currentMarkedVisible.isNotEmpty()) {
                    onSpecificEffect(
                        RecommendationFeedSpecificEffect.EmitWaterfallFeedStatusEvent(
                            markedVisibleGoods = currentMarkedVisible,
                            waterfallGoodsId = waterfallGoodsId,
                            waterfallGoodsName = waterfallGoodsName,
                            goodsCollectionId = goodsCollectionId,
                            totalItemsCount = totalItemsCount
                        )
                    )
                }

                // The products vector is sent at most once per analyticsState, after the end is
                // reached: a non-null payload blocks any later send.
                if (isEndReached && analyticsState.lastProductsVectorPayload == null && products.isNotEmpty()) {
                    // The payload has the form "id|isPlaceholder;" per product, for example
                    // "12|false;34|true;". Only whether it is null is checked; the effect itself
                    // carries the product list.
                    val payload = buildString {
                        products.forEach { item ->
                            val (goodsId, isPlaceholder) = item.toAnalyticsData()
                            append(goodsId)
                            append("|")
                            append(isPlaceholder)
                            append(";")
                        }
                    }
                    onSpecificEffect(
                        RecommendationFeedSpecificEffect.EmitWaterfallProductsVectorFragments(
                            products = products,
                            goodsCollectionId = goodsCollectionId
                        )
                    )
                    analyticsState.lastProductsVectorPayload = payload
                }
            }
    }
}

/**
 * Returns true if row is fully visible inside content viewport.
 *
 * Used by waterfall analytics to emit visibility events only for complete rows.
 */
internal fun isRowFullyVisible(
    rowBounds: Pair<Float, Float>,
    contentTop: Float,
    contentBottom: Float
): Boolean {
    val rowTop = rowBounds.first
    val rowBottom = rowBounds.second
    // Zero-height or inverted rows never count. Both edges are inclusive, so a row at (100, 300)
    // inside content (100, 300) is fully visible.
    return rowBottom > rowTop && rowTop >= contentTop && rowBottom <= contentBottom
}

/**
 * Renders placeholder skeleton for initial recommendation-feed loading state.
 */
@Composable
internal fun RecommendationFeedLoading() {
    // The skeleton uses a fixed 2x2 grid, whatever the page size.
    val backgroundSecondary = LocalAppColors.current.backgroundSecondary
    val animationParams = AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    val carcassParams = remember(backgroundSecondary, animationParams) {
        MaxiVerticalProductCarcassParams(backgroundSecondary, animationParams)
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.smallSpacing
            ),
        verticalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(2) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
                verticalAlignment = Alignment.Top
            ) {
                repeat(2) {
                    MaxiVerticalProductCarcass(
                        modifier = Modifier.weight(1f),
                        params = carcassParams
                    )
                }
            }
        }
    }
}

/**
 * Wraps the product preview. Each listener is remembered against callbacks, and also against data
 * where it captures the item, so a recycled slot never acts on a previous product.
 */
@Composable
internal fun RecommendationFeedProductItem(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    allowSimilarGoods: Boolean,
    selectedDeliveryType: DeliveryType,
    allowOrderAvailabilityFilter: Boolean,
    callbacks: GoodsProductCallbacks,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    context: CmsScreenContext
) {
    MaxiVerticalBadgeListListingProductPreview(
        modifier = modifier.padding(bottom = LocalAppDimens.current.smallSpacing),
        data = data,
        onLikeClick = callbacks.onLikeClick,
        onAnimationsEnded = callbacks.onAnimationsEnded,
        batteryListeners = BatteryButtons.WaresBatteryListeners(
            remember(callbacks, data) { { callbacks.onAddToCart(data) } },
            remember(callbacks, data) { { callbacks.onIncrement(data) } },
            remember(callbacks, data) { { callbacks.onDecrement(data) } }
        ),
        outOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners(
            remember(callbacks, data) { { callbacks.onOutOfStockClick(data) } }
        ),
        adultBatteryListeners = BatteryButtons.AdultBatteryListeners(
            remember(callbacks) { { first, second -> callbacks.onAdultClick(first, second) } }
        ),
        blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(
            remember(callbacks, data) { { callbacks.onBlockedForSaleClick(data, it) } }
        ),
        onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(
            remember(callbacks) { { first, second -> callbacks.onOnlyPickupClick(first, second) } }
        ),
        onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(
            remember(callbacks) { { first, second -> callbacks.onOnlyDeliveryClick(first, second) } }
        ),
        fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(
            remember(callbacks, data) { { callbacks.onFakeDoorClick(data, it) } }
        ),
        customQtyButtonListener = BatteryButtons.CustomQtyButtonListener(
            remember(callbacks) { { callbacks.onCustomQtyClick(it) } }
        ),
        similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(
            remember { {} }
        ),
        onNavigation = remember(onNavigation, context) {
            { product -> onNavigation(GoodsWidgetEffect.Navigation.OpenProduct(product, context)) }
        },
        addAllListener = remember(callbacks) { { first, second -> callbacks.onAddAll(first, second) } },
        onOpen = remember(callbacks, data) { { callbacks.onOpen(data, it) } },
        painters = painters,
        allowSimilarGoods = allowSimilarGoods,
        selectedDeliveryType = selectedDeliveryType,
        allowOrderAvailabilityFilter = allowOrderAvailabilityFilter
    )
}

/**
 * Pairs the goodsId with a placeholder flag. The flag is true when the image is not a Url, when
 * the URL is null or blank, or when it ends with "no_photo.png".
 */
internal fun VerticalProductPreviewData.toAnalyticsData(): Pair<String, Boolean> {
    val imageUrl = (imageData as? VerticalProductPreviewData.ImageData.Url)?.url
    return goodsId to (imageUrl.isNullOrBlank() || imageUrl.endsWith("no_photo.png"))
}
