/*
 * Renders the cart recommendations widget as a two-column product grid, with an empty state and a
 * skeleton placeholder, and wires it to pagination and analytics. CartRecommendationsWidgetContent
 * is the entry point: it keeps a state map from row index to (height, offset), fills it through
 * the row callbacks passed to CartRecommendationsContent, and hands the same map to
 * CartRecommendationsVisibleItemsAnalyticsEffect, which reads it while the lifecycle is started.
 * The grid bounds object is updated by the content's layout and read by the scroll-to-end effect
 * that requests the next page. Each card is drawn by CartRecommendationsProductItem, which adapts
 * GoodsProductCallbacks into the listener objects the product preview expects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.icemobile.lenta.prod.R
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.cms.constructor.core.android.analytics.LocalCmsScreenContext
import com.torletor.platform.cms.constructor.core.android.cmsLocalViewportStack
import com.torletor.platform.cms.constructor.core.android.lifecycle.CmsRegisterScreenFlushHandler
import com.torletor.platform.cms.constructor.core.android.visibility.CmsOnWidgetVisibleEffect
import com.torletor.platform.cms.constructor.core.android.visibility.CmsVisibilityLogMode
import com.torletor.platform.cms.constructor.core.android.visibility.trackVisibility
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
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect
import com.torletor.platform.goods.analytics.ProductPageSource
import com.torletor.uikit.Theme
import com.torletor.uikit.components.BatteryButtons.AdultBatteryListeners
import com.torletor.uikit.components.BatteryButtons.BlockedForSaleBatteryListeners
import com.torletor.uikit.components.BatteryButtons.CustomQtyButtonListener
import com.torletor.uikit.components.BatteryButtons.FakeDoorBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OnlyDeliveryBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OnlyPickupBatteryListeners
import com.torletor.uikit.components.BatteryButtons.OutOfStockBatteryListeners
import com.torletor.uikit.components.BatteryButtons.SimilarGoodsButtonListener
import com.torletor.uikit.components.BatteryButtons.WaresBatteryListeners
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.productpreview.MaxiVerticalBadgeListListingProductPreview
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.loading
import kotlinx.collections.immutable.ImmutableList

/**
 * Lays out the title row, then the products two per row, then an optional next-page spinner; it is
 * used only when the product list is non-empty.
 */
@Composable
fun CartRecommendationsContent(
    state: CartRecommendationsWidgetContentViewState,
    id: CmsWidgetInstanceId,
    callbacks: GoodsProductCallbacks,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
    onRowBounds: (Int, Float, Float) -> Unit,
    onVisibleRow: (Int) -> Unit,
    bounds: VerticalGoodsGridBounds,
) {
    val items = state.baseViewState.products
    // Rounds up so an odd item keeps a row of its own: 5 products give (5 + 1) / 2 = 3 rows, and
    // the third row holds only index 4.
    val rowsCount = (items.size + 1) / 2
    val maxiVerticalProductPreviewPainter = MaxiVerticalProductPreviewPainters.createDefault()

    val rowHeight = verticalGoodsRowHeight()
    val screenContext = LocalCmsScreenContext.current
    // The same source is given to every card and reaches NavigateToDetailsLambda, so details
    // opened from an empty cart are attributed differently from those opened from a filled cart.
    val analyticsSource =
        if (state.isCartEmpty) ProductPageSource.UNLIMIT_EMPTY_CART else ProductPageSource.UNLIMIT_CART
    // Feeds this column's window coordinates into the shared grid bounds, which VerticalGoodsRows
    // and the scroll-to-end effect both read, so the grid's position on screen is known.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned { coordinates -> bounds.update(coordinates) }
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(top = Theme.dimens.largeSpacing, bottom = Theme.dimens.largeSpacing),
    ) {
        // The header row is tracked for visibility under the id passed in, which the caller sets
        // to the same analytics id that its CmsOnWidgetVisibleEffect watches.
        Row(
            modifier = Modifier
                .height(40.dp)
                .trackVisibility(id = id, ensure = {})
                .padding(horizontal = Theme.dimens.largeSpacing),
        ) {
            val defaultTitle = stringResource(R.string.lp_cms_goods_cart_recommendations_title)
            Texts.Headline(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f),
                text = state.baseViewState.title.ifBlank { defaultTitle }
            )
        }

        // Row positions are reported through onRowBounds as they lay out, and onRowDisposed gets
        // the row index when a row leaves composition, so the caller's map only holds rows that
        // exist.
        VerticalGoodsRows(
            rowCount = rowsCount,
            rowHeight = rowHeight,
            contentTopInWindow = bounds.contentTopInWindow,
            onRowBounds = onRowBounds,
            onRowDisposed = onVisibleRow,
        ) { position ->
            val firstItem = items.getOrNull(position * 2) ?: return@VerticalGoodsRows
            val secondItem = items.getOrNull(position * 2 + 1)

            CartRecommendationsProductItem(
                data = firstItem,
                painters = maxiVerticalProductPreviewPainter,
                isAdult18Plus = false,
                deliveryType = DeliveryType.pickup,
                isPetFood = false,
                petFoodInfo = state.baseViewState.recommendationId,
                analyticsSource = analyticsSource,
                screenType = screenContext.screenType,
                callbacks = callbacks,
                onInfoDialog = onNavigation,
                modifier = Modifier.weight(1f),
            )

            Spacer(Modifier.width(Theme.dimens.mediumSpacing))

            if (secondItem != null) {
                CartRecommendationsProductItem(
                    data = secondItem,
                    painters = maxiVerticalProductPreviewPainter,
                    isAdult18Plus = false,
                    deliveryType = DeliveryType.pickup,
                    isPetFood = false,
                    petFoodInfo = state.baseViewState.recommendationId,
                    analyticsSource = analyticsSource,
                    screenType = screenContext.screenType,
                    callbacks = callbacks,
                    onInfoDialog = onNavigation,
                    modifier = Modifier.weight(1f),
                )
            } else {
                // An equally weighted spacer keeps a lone last card at half width instead of
                // stretching across the row.
                Spacer(Modifier.weight(1f))
            }
        }

        // The spinner appears only for the Loading variant; every other page-loading state shows
        // nothing below the grid.
        if (state.nextPageLoadingItemType is NextPageLoadingUiType.Loading) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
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
 * Shown when there are no products and a load error is present: a headline over a non-clickable
 * explanatory block.
 */
@Composable
fun CartRecommendationsEmptyContent(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(top = Theme.dimens.smallSpacing),
    ) {
        Texts.Headline(
            modifier = Modifier.padding(Theme.dimens.largeSpacing),
            text = stringResource(R.string.lp_cms_goods_cart_recommendations_empty_title)
        )
        NonClickArea(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = Theme.dimens.largeSpacing)
                .padding(bottom = Theme.dimens.largeSpacing),
            text = stringResource(R.string.lp_cms_goods_cart_recommendations_empty_subtitle),
            colors = NonClickAreaColors.Light,
            lineHeight = 19.6.sp,
            padding = Theme.dimens.largeSpacing
        )
    }
}

/**
 * Skeleton shown while the first page loads: a title bar and two card placeholders of fixed 307dp
 * height.
 */
@Composable
fun CartRecommendationsLoading() {
    val loaderItemHeight = 307.dp
    // Two cards per row: screen width minus side paddings, the gap between cards and 2dp, split in half
    val itemWidth = (LocalConfiguration.current.screenWidthDp.dp - Theme.dimens.largeSpacing -
            Theme.dimens.mediumSpacing - 2.dp) / 2
    // Padding and rounded corners are applied only on the start side, so the placeholder
    // background runs to the end edge of the screen.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Theme.dimens.largeSpacing)
            .background(
                color = Theme.colors.backgroundPrimary,
                shape = RoundedCornerShape(
                    topStart = 20.dp,
                    bottomStart = 20.dp,
                )
            )
            .padding(
                top = Theme.dimens.largeSpacing,
                start = Theme.dimens.largeSpacing,
                bottom = Theme.dimens.largeSpacing
            ),
    ) {
        Column {
            Box(
                modifier = Modifier
                    .width(148.dp)
                    .height(21.dp)
                    .loading(cornerRadius = 10.dp)
            )
            Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
            Row {
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(loaderItemHeight)
                        .loading(cornerRadius = 20.dp)
                )
                Spacer(modifier = Modifier.width(Theme.dimens.mediumSpacing))
                Box(
                    modifier = Modifier
                        .width(itemWidth)
                        .height(loaderItemHeight)
                        .loading(cornerRadius = 20.dp)
                )
            }
        }
    }
}

/**
 * Renders one product card and turns the shared callbacks into the listener objects the preview
 * needs; the adult flag, delivery type and pet-food flag are fixed by the caller.
 */
@Composable
fun CartRecommendationsProductItem(
    modifier: Modifier,
    data: VerticalProductPreviewData,
    painters: MaxiVerticalProductPreviewPainters,
    isAdult18Plus: Boolean,
    deliveryType: DeliveryType,
    isPetFood: Boolean,
    petFoodInfo: String?,
    analyticsSource: ProductPageSource,
    screenType: CmsScreenType,
    callbacks: GoodsProductCallbacks,
    onInfoDialog: (GoodsWidgetEffect.Navigation) -> Unit,
) {
    MaxiVerticalBadgeListListingProductPreview(
        modifier = modifier
            .padding(bottom = Theme.dimens.smallSpacing)
            .testTag("CartRecommendationsItem${data.goodsId}"),
        product = data,
        waresBatteryListeners = remember(callbacks, data) {
            WaresBatteryListeners(
                DecreaseClickLambda(callbacks, data),
                IncreaseClickLambda(callbacks, data),
                CartRecommendationsWidgetContentLambda21(callbacks, data),
            )
        },
        outOfStockBatteryListeners = remember(callbacks, data) {
            OutOfStockBatteryListeners(CartRecommendationsWidgetContentLambda22(callbacks, data))
        },
        onPreviewClickListener = remember(onInfoDialog, analyticsSource, screenType, petFoodInfo) {
            // A null petFoodInfo becomes an empty string before it reaches the navigation lambda.
            NavigateToDetailsLambda(onInfoDialog, analyticsSource, screenType, petFoodInfo.orEmpty())
        },
        onLikeClick = callbacks.onLikeClick,
        onAnimationEnded = callbacks.onAnimationsEnded,
        maxiPainters = painters,
        onQuantityDiscountClickListener = remember(callbacks) { QuantityDiscountClickLambda(callbacks) },
        adultBatteryListeners = remember(callbacks) {
            AdultBatteryListeners(CartRecommendationsWidgetContentLambda23(callbacks))
        },
        blockedForSaleBatteryListeners = remember(callbacks, data) {
            BlockedForSaleBatteryListeners(CartRecommendationsWidgetContentLambda24(callbacks, data))
        },
        adultPreviewClickListener = remember(callbacks, data) { AdultCheckLambda(callbacks, data) },
        isAdultListing = isAdult18Plus,
        deliveryType = deliveryType,
        supportsLoyaltyPoints = false,
        onlyPickupBatteryListeners = remember(callbacks) {
            OnlyPickupBatteryListeners(CartRecommendationsWidgetContentLambda25(callbacks))
        },
        onlyDeliveryBatteryListeners = remember(callbacks) {
            OnlyDeliveryBatteryListeners(CartRecommendationsWidgetContentLambda26(callbacks))
        },
        similarGoodBlockListener = remember { SimilarGoodsButtonListener { } },
        fakeDoorBatteryListeners = remember(callbacks, data) {
            FakeDoorBatteryListeners(CartRecommendationsWidgetContentLambda27(callbacks, data))
        },
        qtyCustomClickListener = remember(callbacks) {
            CustomQtyButtonListener(CartRecommendationsWidgetContentLambda28(callbacks))
        },
    )
}

/**
 * Starts a coroutine that reports which products are on screen; it uses the map of row index to
 * (height, offset) filled in by the grid's row callbacks.
 */
@Composable
fun CartRecommendationsVisibleItemsAnalyticsEffect(
    visibleItemsMap: Map<Int, Pair<Float, Float>>,
    items: ImmutableList<VerticalProductPreviewData>,
    isCartEmpty: Boolean,
    onSpecificEffect: (CartRecommendationsSpecificEffect) -> Unit,
) {
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val viewportStack = cmsLocalViewportStack.current

    // These values are wrapped in updated-state holders so the long-running collector always reads
    // the latest products, cart flag, view, viewport stack and callback without restarting.
    val currentItems = rememberUpdatedState(items)
    val currentIsCartEmpty = rememberUpdatedState(isCartEmpty)
    val currentViewport = rememberUpdatedState(view)
    val currentViewportStack = rememberUpdatedState(viewportStack)
    val currentOnSpecificEffect = rememberUpdatedState(onSpecificEffect)

    // Keyed only on the lifecycle owner, so new items or callbacks do not restart collection; only
    // a new owner does.
    LaunchedEffect(lifecycleOwner) {
        // Collection runs while the lifecycle is at least STARTED, is cancelled when it drops
        // below, and starts again on the next start.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectVisibleItemsAnalytics(
                rowBounds = visibleItemsMap,
                viewRef = currentViewport,
                viewportStackRef = currentViewportStack,
                productsRef = currentItems,
                onSpecificEffectRef = currentOnSpecificEffect,
                isCartEmptyRef = currentIsCartEmpty,
            )
        }
    }
}

/**
 * Chooses between the empty-with-error view and the product grid, and sets up pagination,
 * visible-items analytics and one-time shown analytics for the widget.
 */
@Composable
public fun CartRecommendationsWidgetContent(
    id: CmsWidgetInstanceId,
    state: CartRecommendationsWidgetContentViewState,
    callbacks: GoodsProductCallbacks,
    onSpecificEffect: (CartRecommendationsSpecificEffect) -> Unit,
    onSharedEffect: (GoodsSharedEffect) -> Unit,
    onNavigation: (GoodsWidgetEffect.Navigation) -> Unit,
) {
    val base = state.baseViewState
    // A separate id derived from the widget id, used both for the header's visibility tracking and
    // for the one-time shown event.
    val analyticsWidgetId = remember(id) { CmsWidgetInstanceId("${id.value}:analytics") }
    val itemBounds = remember { mutableStateMapOf<Int, Pair<Float, Float>>() }
    val gridBounds = rememberVerticalGoodsGridBounds()
    // Uses the same round-up row count as the content, so the scroll-to-end check and the rendered
    // grid agree on the last row.
    val totalRows = (base.products.size + 1) / 2
    VerticalGoodsGridScrollToEndEffect(
        bounds = gridBounds,
        rowCount = totalRows,
        onEndReached = { onSharedEffect(GoodsSharedEffect.Pagination.ScrolledToEnd) },
    )
    // On a screen flush, the widget asks for the visible items to be sent; with flushOnDispose
    // false, leaving composition alone does not trigger it.
    CmsRegisterScreenFlushHandler(id = id, flushOnDispose = false) {
        onSpecificEffect(CartRecommendationsSpecificEffect.Analytics.SendVisibleItems)
    }
    when {
        // With no products and no load error, nothing is rendered, not even the empty view.
        base.products.isEmpty() -> {
            state.loadError?.let { loadError ->
                LaunchedEffect(loadError) {
                    onSpecificEffect(
                        CartRecommendationsSpecificEffect.Analytics.LoadError(
                            errorType = loadError.errorType,
                            message = loadError.message,
                            recommendationId = state.baseViewState.recommendationId
                        )
                    )
                }
                CartRecommendationsEmptyContent()
            }
        }

        else -> {
            // Remembered per callback and state, so the lambda given to the visibility effect
            // changes only when either of them changes.
            val onFirstPresented = remember(onSpecificEffect, state) {
                {
                    onSpecificEffect(
                        CartRecommendationsSpecificEffect.Analytics
                            .Shown(state.baseViewState.recommendationId)
                    )
                }
            }

            // With ONCE mode, the shown event fires the first time the tracked header becomes
            // visible, not on each later appearance.
            CmsOnWidgetVisibleEffect(
                id = analyticsWidgetId,
                logMode = CmsVisibilityLogMode.ONCE,
                onVisible = onFirstPresented,
            )

            CartRecommendationsVisibleItemsAnalyticsEffect(
                visibleItemsMap = itemBounds,
                items = base.products,
                isCartEmpty = state.isCartEmpty,
                onSpecificEffect = onSpecificEffect,
            )

            CartRecommendationsContent(
                state = state,
                id = analyticsWidgetId,
                callbacks = callbacks,
                onNavigation = onNavigation,
                onRowBounds = remember(itemBounds) {
                    { rowIndex, height, offset ->
                        itemBounds[rowIndex] = height to offset
                    }
                },
                onVisibleRow = remember(itemBounds) {
                    { rowIndex -> itemBounds.remove(rowIndex) }
                },
                bounds = gridBounds,
            )
        }
    }
}
