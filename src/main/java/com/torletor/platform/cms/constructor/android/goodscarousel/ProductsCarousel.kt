/*
 * Renders a carousel widget as a horizontal product row with a header, a loading skeleton, or
 * nothing, depending on the view state. ProductsCarousel chooses the branch. ProductsContent
 * starts two scroll-driven effects on one LazyListState: visible-item tracking and last-item
 * observation. ListItems hosts the LazyRow that uses that same state, and productsCarouselItems
 * fills it with one preview per product plus an optional trailing next-page item. Preview
 * callbacks resolve against ProductClickDelegate, and the trailing error item's click reaches
 * delegate.onRetryClick.
 */
package com.torletor.platform.cms.constructor.android.goodscarousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.icemobile.lenta.prod.R
import com.torletor.platform.helpers.android.onVisible
import com.torletor.uikit.LocalAppDimens
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.Headers
import com.torletor.uikit.components.countdownheader.CountdownHeader
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.MiniVerticalPdpInCollectionsProductPreview
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.extensions.loading
import com.torletor.uikit.extensions.clickableWithoutIndication
import kotlinx.collections.immutable.ImmutableList

@Composable
internal fun ProductsCarousel(
    padding: PaddingValues,
    leadCounters: @Composable () -> MaxiVerticalProductPreviewPainters,
    state: ProductsCarouselViewState,
    productClickDelegate: ProductClickDelegate,
    analyticsDelegate: AnalyticsEventDelegate,
    delegate: ProductsCarouselDelegate,
    isPlanogramNumbersEnabled: Boolean,
) {
    // Loading is checked first, so the skeleton shows even when products from an earlier load are
    // still in the state. A state that is neither loading nor has products emits nothing, so the
    // widget takes no space.
    when {
        state.isLoading -> ProductsLoading(padding)
        state.products.isNotEmpty() -> ProductsContent(
            padding,
            leadCounters,
            state,
            analyticsDelegate,
            delegate,
            productClickDelegate,
        )

        else -> Unit
    }
}

@Composable
internal fun ProductsContent(
    contentPadding: PaddingValues,
    leadCounters: @Composable () -> MaxiVerticalProductPreviewPainters,
    state: ProductsCarouselViewState,
    analyticsDelegate: AnalyticsEventDelegate,
    delegate: ProductsCarouselDelegate,
    productClickDelegate: ProductClickDelegate
) {
    val title = state.title
    val listState = rememberLazyListState()
    val products = state.products
    // Keyed on both the list state and the products list, so a new products list cancels the
    // running tracker and restarts trackVisibleItems with the new list.
    LaunchedEffect(listState, products) {
        listState.trackVisibleItems(delegate.onVisibleItemsChanged, products)
    }

    // This restarts whenever the next-page loading item type changes, and each time ProductsContent
    // enters composition. Leaving composition, for example by switching to the loading state, and coming back runs it again.
    LaunchedEffect(key1 = state.nextPageLoadingItemType) { observeScrolledToLastItem(state, listState, delegate) }
    // The density factor is read once per composition and handed to BackgroundDrawLambda, which
    // draws behind the column in pixels.
    val dpi = LocalDensity.current.density

    // With a background color the content gets an extra largeSpacing inset on each side. Because
    // drawBehind comes after both padding modifiers, the background is drawn only inside that
    // inset area.
    val horizontalPaddingView = if (state.backgroundColor != null) LocalAppDimens.current.largeSpacing else 0.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentPadding)
            .padding(horizontal = horizontalPaddingView)
            .drawBehind(BackgroundDrawLambda(state, dpi))
            .onVisible(minVisibleFraction = 0.5f) { analyticsDelegate.onShowCarousel() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With isAllButtonVisible the header gets a navigation link whose click runs
        // AllClickLambda, which receives both the widget delegate and the analytics delegate.
        Headers.Header(
            type = if (state.isAllButtonVisible) {
                Headers.HeaderType.NavigationHeader(
                    title = title,
                    navigation = stringResource(R.string.lp_core_cms_constructor_android_all),
                    modifier = Modifier.clickableWithoutIndication(onClick = AllClickLambda(delegate, analyticsDelegate)),
                )
            } else {
                Headers.HeaderType.Header(title = title)
            },
        )
        // Composed on every content pass with its own view state. The 12.dp bottom padding
        // separates it from the product row.
        CountdownHeader(
            state = state.countdownHeaderViewState,
            modifier = Modifier
                .padding(bottom = 12.dp)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
        )


        // delegate.onRetryClick is passed in the onCloseLostInternetAlert slot, so it becomes the
        // click handler of the trailing error item.
        ListItems(listState, state, leadCounters, productClickDelegate, delegate.onRetryClick)
    }
}

@Composable
internal fun ProductsLoading(padding: PaddingValues) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Two shimmer boxes stand in for the header title on the left and the navigation link on
        // the right.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                    vertical = 14.dp,
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 74.dp, height = 20.dp)
                    .loading(),
            )

            Box(
                modifier = Modifier
                    .size(width = 23.dp, height = 18.dp)
                    .loading(),
            )
        }

        // Scrolling is disabled so the placeholders cannot be dragged. Only start padding is set,
        // so the last placeholder may run off the right edge.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .scrollEnabled(false),
            contentPadding = PaddingValues(
                start = LocalAppDimens.current.largeSpacing,
            ),
            horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
        ) {
            // The placeholder count is fixed at 4 and does not depend on the number of products.
            items(count = 4, itemContent = ComposableSingletonsProductsCarousel.productCarcassItem)
        }
    }
}

@Composable
internal fun ListItems(
    listState: LazyListState,
    state: ProductsCarouselViewState,
    leadCounters: @Composable () -> MaxiVerticalProductPreviewPainters,
    productClickDelegate: ProductClickDelegate,
    onCloseLostInternetAlert: () -> Unit
) {
    // Uses the listState owned by ProductsContent, so its tracking and pagination effects observe
    // this row's scroll. The bottom padding of 12.dp is applied only when a background color is
    // set.
    LazyRow(
        modifier = Modifier
            .testTag("GoodsItems")
            .padding(bottom = if (state.backgroundColor != null) 12.dp else 0.dp),
        state = listState,
        contentPadding = PaddingValues(
            horizontal = LocalAppDimens.current.largeSpacing,
            vertical = 0.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.mediumSpacing),
    ) {
        productsCarouselItems(
            state = state,
            onCloseLostInternetAlert = onCloseLostInternetAlert,
            leadCounters = leadCounters,
            productClickDelegate = productClickDelegate,
        )
    }
}

// Reports each item of the list that is currently visible.
@Composable
internal fun VisibleItemsAnalyticsLaunchedEffect(
    listState: LazyListState,
    items: ImmutableList<VerticalProductPreviewData>,
    onItemVisible: (VerticalProductPreviewData) -> Unit,
) {
    // The effect is keyed on the list state and the items, so a new items list restarts collection
    // and the lambda never reads a replaced list.
    LaunchedEffect(listState, items) {
        // snapshotFlow emits only when the list of visible indices changes. Each emission reports
        // every visible item again, not just new ones. getOrNull skips indices past the items,
        // such as a trailing next-page item. For example, with 5 items and visible indices [3, 4,
        // 5], items 3 and 4 are reported and index 5 is ignored.
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.map { it.index } }
            .collect { indices ->
                indices.forEach { index -> items.getOrNull(index)?.let(onItemVisible) }
            }
    }
}

/**
 * Adds one item per product, then at most one trailing item chosen by nextPageLoadingItemType. The
 * trailing item's index therefore equals products.size.
 */
internal fun LazyListScope.productsCarouselItems(
    state: ProductsCarouselViewState,
    onCloseLostInternetAlert: () -> Unit,
    leadCounters: @Composable () -> MaxiVerticalProductPreviewPainters,
    productClickDelegate: ProductClickDelegate,
) {
    val products = state.products
    // Keys come from ProductKeyLambda using both the index and the item. LazyRow requires keys to
    // be unique, and a duplicate key makes it throw.
    val productKey = ProductKeyLambda()
    itemsIndexed(products, key = { index, item -> productKey(index, item) }) { _, item ->
        val painters = leadCounters()
        // run makes the click delegate the receiver, so onIncreaseClick, adultRequestListener and
        // the other listeners resolve against it. Inside this block, this refers to the delegate
        // and is passed on to the ListItems lambda classes.
        productClickDelegate.run {
            MiniVerticalPdpInCollectionsProductPreview(
                modifier = Modifier,
                data = item,
                painters = ListItemsPaintersLambda(painters),
                waresBatteryListeners = BatteryButtons.WaresBatteryListeners(
                    ListItemsDecreaseClickLambda(this, item),
                    { onIncreaseClick(item.goodsId) },
                    { onAwaitingClick(item.goodsId) },
                ),
                outOfStockBatteryListeners = BatteryButtons.OutOfStockBatteryListeners { onOutOfStockClick(item.goodsId) },
                goToGoodsAlsoBuy = ListItemsPreviewClickLambda(this),
                onFavoriteClick = ListItemsLikeClickLambda(this),
                onFavoriteToggleAnimationEnded = ListItemsAnimationsEndedLambda(this),
                adultBatteryListeners = BatteryButtons.AdultBatteryListeners { goodsId, shouldCheckAge ->
                    adultRequestListener(
                        if (shouldCheckAge) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing
                    )
                },
                goToAdultVerify = { adultRequestListener(OperationBeforeAdultCheck.OpenGoods(item.goodsId)) },
                blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
                    // Both the item's description text and its id are forwarded, so the listener
                    // can show why the goods are blocked.
                    blockedForSaleListener(item.descriptionText, item.goodsId)
                },
                isAdult = state.isAdult,
                deliveryType = state.deliveryType,
                hasCardOneLoyalty = state.supportsLoyaltyPoints,
                onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(onlyPickupListener),
                onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(onlyDeliveryListener),
                similarsBatteryListeners = BatteryButtons.SimilarGoodsButtonListener {},
                goodDiscountShowRequest = onQuantityDiscountClick,
                fakeDoorListeners = BatteryButtons.FakeDoorBatteryListeners(ListItemsFakeDoorClickLambda(this, item)),
                customQtyButtonListener = BatteryButtons.CustomQtyButtonListener(ListItemsCustomQtyClickLambda(this)),
            )
        }
    }
    // Loading appends a static loader item, Error appends an error item, and null appends nothing.
    // This is the same value that keys the last-item observer effect in ProductsContent.
    when (val type = state.nextPageLoadingItemType) {
        CmsConstructorWidget.NextPageLoadingItemType.Loading -> item(content = ComposableSingletonsProductsCarousel.nextPageItem)
        is CmsConstructorWidget.NextPageLoadingItemType.Error -> item {
            // The error item shows a loader while type.isLoading is true. Its click runs
            // onCloseLostInternetAlert, which is delegate.onRetryClick when called from ListItems.
            CarouselNextPageErrorItem(showLoader = type.isLoading, onClick = onCloseLostInternetAlert)
        }
        null -> Unit
    }
}
