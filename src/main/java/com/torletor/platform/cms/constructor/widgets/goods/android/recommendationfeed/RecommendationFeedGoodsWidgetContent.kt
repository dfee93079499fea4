/*
 * Renders the recommendation-feed goods widget as a two-column product grid, with a skeleton while
 * the product list is empty and a spinner while the next page loads.
 * RecommendationFeedGoodsWidgetContent owns the shared state: a snapshot map of row bounds, the
 * grid bounds object and the analytics state. It passes row-bound callbacks and the grid bounds
 * down to RecommendationFeedContent, and hands the same map and bounds to
 * RecommendationFeedWaterfallAnalytics, which observes them with snapshotFlow. Pagination is
 * signalled through VerticalGoodsGridScrollToEndEffect, and a screen flush handler asks for
 * pending visible-item analytics to be sent.
 */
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
import com.torletor.platform.cms.constructor.widgets.goods.shouldShowCardOneLoyaltyPrice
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
 * Entry composable for the widget. Analytics, flush registration and the scroll-to-end effect are
 * composed on every pass, whether the skeleton or the real grid is shown, so they always see the
 * same remembered state objects.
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
    // The single bounds holder shared by three consumers: the grid column writes into it, the
    // scroll-to-end effect reads it, and analytics reads its contentBounds.
    val gridBounds = rememberVerticalGoodsGridBounds()
    // Remembered here rather than inside the analytics composable, so it outlives each restart of
    // the LaunchedEffect that collects into it.
    val analyticsState = remember { WaterfallAnalyticsState() }
    val view = LocalView.current
    val viewportStack = cmsLocalViewportStack.current
    // Remembered without keys, so VerticalGoodsRows gets the same lambda instance on every
    // recomposition; writing into the SnapshotStateMap is what makes the analytics snapshotFlow
    // emit.
    val onRowBoundsChanged = remember {
        { rowIndex: Int, top: Float, bottom: Float -> rowBounds[rowIndex] = top to bottom }
    }
    // Drops a row's entry when that row leaves composition, so analytics does not keep judging
    // visibility from stale coordinates.
    val onRowDisposed = remember {
        { rowIndex: Int -> rowBounds -= rowIndex }
    }
    // Keyed on onSpecificEffect so that a new effect sink produces a new handler instead of a
    // lambda still calling the old one.
    val flushHandler = remember(onSpecificEffect) {
        { onSpecificEffect(RecommendationFeedSpecificEffect.Analytics.SendVisibleItems) }
    }

    // Registers the flush handler under this widget instance id.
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

    // Ceiling division for two items per row: 5 products give (5 + 1) / 2 = 3 rows, 4 give 2, and
    // 0 give 0.
    val rowsCount = (baseState.products.size + 1) / 2
    val onEndReached = remember(onSharedEffect) {
        { onSharedEffect(GoodsSharedEffect.Pagination.ScrolledToEnd) }
    }
    VerticalGoodsGridScrollToEndEffect(
        gridBounds,
        rowsCount,
        onEndReached = onEndReached
    )

    // While the list is empty only the skeleton is composed, so the grid column that calls
    // gridBounds.update is absent and the bounds are not refreshed.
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
 * Lays out the optional title, the product rows and the optional next-page spinner inside one
 * column whose window position drives both the grid bounds and the row offsets.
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
    // Same ceiling division as rowsCount in the caller; both must agree for the scroll-to-end
    // effect and the rendered rows to describe the same grid.
    val preparedRowCount = (products.size + 1) / 2
    val painters = MaxiVerticalProductPreviewPainters.createDefault()
    // Fixed row height passed to VerticalGoodsRows together with the row count and the content top
    // in the window.
    val rowHeight = verticalGoodsRowHeight()

    // onGloballyPositioned sits before padding in the modifier chain, so the coordinates it
    // reports cover the whole column, padding and title included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates -> gridBounds.update(coordinates) }
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.smallSpacing),
        verticalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
        horizontalAlignment = Alignment.Start
    ) {
        // A blank-free rule: the header box is composed only for a non-empty title, so an empty
        // title adds no space to the column.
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
            // Receives the row-bound callbacks from the parent, which is how row positions reach
            // the shared rowBounds map.
            VerticalGoodsRows(
                preparedRowCount,
                rowHeight,
                gridBounds.contentTopInWindow,
                onRowBoundsChanged,
                onRowDisposed
            ) { rowIndex ->
                // One logical row holds up to two items.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing)
                ) {
                    // Two slots per row; slot index = rowIndex * 2 + position, so row 2 covers
                    // products 4 and 5.
                    repeat(2) { position ->
                        val index = rowIndex * 2 + position
                        // getOrNull yields null only for the second slot of the last row when the
                        // product count is odd, e.g. index 5 with 5 products.
                        val data = products.getOrNull(index)
                        if (data != null) {
                            // Each item takes weight 1f, so the two slots share the row width
                            // equally.
                            RecommendationFeedProductItem(
                                modifier = Modifier.weight(1f),
                                data = data,
                                painters = painters,
                                isAdult = baseState.isAdult,
                                deliveryType = baseState.deliveryType,
                                supportsLoyaltyPoints = shouldShowCardOneLoyaltyPrice(
                                    screenContext,
                                    baseState.shouldShowCardOneLoyaltyPrice,
                                ),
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

        // The spinner appears only for the Loading page state; any other state shows nothing below
        // the rows.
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
    widgetBounds: State<Pair<Float, Float>?>,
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
    // rendered and rowCount are captured at launch time and stay fixed until a key change restarts
    // the effect.
    val rendered = products.size
    val rowCount = (rendered + 1) / 2
    // Keys restart the collector whenever the product list, rendered count, total or end flag
    // changes, so rowCount, products and isEndReached inside it are never stale.
    LaunchedEffect(products, rendered, totalItemsCount, isEndReached) {
        // A zero total skips collection entirely, so no visibility analytics are emitted for an
        // empty feed.
        if (totalItemsCount == 0) return@LaunchedEffect
        // The flow pairs the widget bounds with a copy of the row map made by toMap, so each
        // emission holds a fixed snapshot and a change to either input triggers a new value.
        RecommendationFeedWaterfallAnalyticsFlow(snapshotFlow { widgetBounds.value to rowBounds.toMap() })
            .collect(
                WaterfallAnalyticsCollector(
                    view = view,
                    viewportStack = viewportStack,
                    analyticsState = analyticsState,
                    waterfallGoodsId = waterfallGoodsId,
                    waterfallGoodsName = waterfallGoodsName,
                    goodsCollectionId = goodsCollectionId,
                    totalItemsCount = totalItemsCount,
                    onSpecificEffect = onSpecificEffect,
                    rowCount = rowCount,
                    products = products,
                    isEndReached = isEndReached,
                )
            )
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
    // Bounds are ordered as (top, bottom) in window coordinates.
    val rowTop = rowBounds.first
    val rowBottom = rowBounds.second
    // rowBottom > rowTop rejects zero-height rows; with content 100..900, a row at 120..400
    // counts, while rows at 80..300 or 600..950 do not.
    return rowBottom > rowTop && rowTop >= contentTop && rowBottom <= contentBottom
}

/**
 * Renders placeholder skeleton for initial recommendation-feed loading state.
 */
@Composable
internal fun RecommendationFeedLoading() {
    // Reads the secondary background colour once and uses it both for the carcass and for its
    // animation.
    val backgroundSecondary = LocalAppColors.current.backgroundSecondary
    val animationParams = AnimationParams(LocalAppColors.current.backgroundSecondary, EaseOutEasing, 0)
    // The carcass params object is rebuilt only when the colour or the animation params change
    // between compositions.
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
        // Two rows of two placeholders each, giving four skeleton cards in the same two-column
        // shape as the real grid.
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
 * Adapts one product to the maxi vertical preview, turning the shared callbacks into the listener
 * objects the preview expects. Each listener is remembered with the values it captures as keys, so
 * it keeps its identity across recompositions and is rebuilt only when callbacks, data,
 * onNavigation or context change.
 */
@Composable
internal fun RecommendationFeedProductItem(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    isAdult: Boolean,
    deliveryType: DeliveryType,
    supportsLoyaltyPoints: Boolean,
    callbacks: GoodsProductCallbacks,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    context: CmsScreenContext
) {
    MaxiVerticalBadgeListListingProductPreview(
        modifier = modifier.padding(bottom = LocalAppDimens.current.smallSpacing),
        product = data,
        waresBatteryListeners = remember(callbacks, data) {
            // Decrease goes straight to callbacks.onDecreaseClick with this product's goodsId,
            // while increase and awaiting clicks use dedicated lambda classes built from the
            // callbacks and the product.
            BatteryButtons.WaresBatteryListeners(
                { callbacks.onDecreaseClick(data.goodsId) },
                IncreaseClickLambda(callbacks, data),
                AwaitingClickLambda(callbacks, data),
            )
        },
        outOfStockBatteryListeners = remember(callbacks, data) {
            // Keyed on data as well as callbacks because the out-of-stock lambda captures the
            // product.
            BatteryButtons.OutOfStockBatteryListeners(OutOfStockClickLambda(callbacks, data))
        },
        onPreviewClickListener = remember(onNavigation, context) { ToGoodsDetailsLambda(onNavigation, context) },
        onLikeClick = callbacks.onLikeClick,
        onAnimationEnded = callbacks.onAnimationsEnded,
        maxiPainters = painters,
        onQuantityDiscountClickListener = remember(callbacks) { QuantityDiscountClickLambda(callbacks) },
        adultBatteryListeners = remember(callbacks) {
            // The adult-check listener captures only callbacks, so product changes do not rebuild
            // it.
            BatteryButtons.AdultBatteryListeners(AddGoodsAdultCheckLambda(callbacks))
        },
        blockedForSaleBatteryListeners = remember(callbacks, data) {
            // Like the fake-door and adult-preview listeners, this one captures the product and is
            // rebuilt when data changes.
            BatteryButtons.BlockedForSaleBatteryListeners(BlockedForSaleClickLambda(callbacks, data))
        },
        adultPreviewClickListener = remember(callbacks, data) { OpenGoodsAdultCheckLambda(callbacks, data) },
        isAdultListing = isAdult,
        deliveryType = deliveryType,
        supportsLoyaltyPoints = supportsLoyaltyPoints,
        onlyPickupBatteryListeners = remember(callbacks) {
            // Pickup-only and delivery-only listeners depend only on callbacks and are shared
            // across product changes.
            BatteryButtons.OnlyPickupBatteryListeners(OnlyPickupClickLambda(callbacks))
        },
        onlyDeliveryBatteryListeners = remember(callbacks) {
            BatteryButtons.OnlyDeliveryBatteryListeners(OnlyDeliveryClickLambda(callbacks))
        },
        similarGoodBlockListener = remember { BatteryButtons.SimilarGoodsButtonListener {} },
        fakeDoorBatteryListeners = remember(callbacks, data) {
            // Fake-door handling is bound to the specific product through FakeDoorClickLambda.
            BatteryButtons.FakeDoorBatteryListeners(FakeDoorClickLambda(callbacks, data))
        },
        qtyCustomClickListener = remember(callbacks) {
            // Wraps the callback's own custom quantity listener and is remembered per callbacks
            // instance.
            BatteryButtons.CustomQtyButtonListener(callbacks.customQtyClickListener)
        },
    )
}

/**
 * Builds the analytics pair (goodsId, lacksPhoto) for one product.
 */
internal fun VerticalProductPreviewData.toAnalyticsData(): Pair<String, Boolean> {
    // Only Url image data yields a URL; any other ImageData subtype gives null.
    val imageUrl = (imageData as? VerticalProductPreviewData.ImageData.Url)?.url
    // The flag is true for a null or blank URL or one ending in "no_photo.png"; a product with
    // ".../item.jpg" maps to (goodsId, false).
    return goodsId to (imageUrl.isNullOrBlank() || imageUrl.endsWith("no_photo.png"))
}
