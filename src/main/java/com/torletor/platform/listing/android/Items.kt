/*
 * Builds the product listing screen in Jetpack Compose. ListingItems hosts a weighted LazyColumn
 * whose items come from listingItems, and places the one-click filter panel below it, outside the
 * list. listingItems reads ListingViewStateWithListeners.Items and adds items in a fixed order:
 * placeholders, the banner slot, headers, the top banner carousel and catalog rows, then either
 * loading stub rows or product rows (with recommendations, single banners and CMS slots), and
 * finally an error stub or a next-page footer. ListingItems measures the list once and shares that
 * size through a State with banners and stub rows. The filter composables choose a fixed row for
 * at most one filter and a scrolling row otherwise, and every tap goes to the listener objects
 * carried beside the view state.
 */
package com.torletor.platform.listing.android

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.android.closableBanner.CmsClosableBanner
import com.lansatec.core.error.android.error.ErrorScreen
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.platform.listing.android.filtersoneclick.MultiFilterOneClick
import com.torletor.platform.listing.android.filtersoneclick.RangeFilterOneClick
import com.torletor.platform.listing.android.filtersoneclick.SingleFilterOneClick
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.banners.BannerLoadingType
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.banners.BannersLoadingState
import com.torletor.uikit.components.banners.DrawBanners
import com.torletor.uikit.components.common.Informer
import com.torletor.uikit.components.productpreview.MaxiVerticalBadgeListListingProductPreview
import com.torletor.uikit.components.productpreview.MaxiVerticalProductCarcass
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.productpreview.horizontal.HorizontalBadgeListListingProductPreview
import com.torletor.uikit.extensions.AnimationParams
import com.torletor.uikit.extensions.EaseOutEasing
import com.torletor.uikit.extensions.fadingInfiniteLoadingAnimationState
import com.torletor.uikit.extensions.loading

/**
 * Draws the whole listing as a Column holding the LazyColumn and, under it, the optional filter
 * panel. The caller owns lazyColumnState; it drives the list and is also handed to the top banner
 * carousel through listingItems. scrollState is only forwarded to the selection skeleton row.
 * bannerPlaceholder and cmsSlotContent are slots the caller draws into the list; a null
 * cmsSlotContent means no CMS slots are added.
 */
@Composable
fun ListingItems(
    bannerPlaceholder: @Composable () -> Unit,
    cmsSlotContent: (@Composable (CmsPlaceListingRowSlot, Int) -> Unit)?,
    viewStateWithListeners: ListingViewStateWithListeners.Items,
    lazyColumnState: LazyListState,
    scrollState: LazyListState?,
    maxiVerticalProductPreviewPainters: MaxiVerticalProductPreviewPainters,
    itemsBackgroundColor: Color,
    topPadding: Dp,
) {
    val listingViewState = viewStateWithListeners.viewState
    // One animated colour is created here and passed down to every loading carcass in
    // PlaceholderRow, so all stub cards read the same State and pulse in step.
    val loadingAnimationState = fadingInfiniteLoadingAnimationState(
        AnimationParams(Theme.colors.backgroundSecondary, EaseOutEasing, 0)
    )
    // Starts at IntSize.Zero, which the code below treats as not yet measured. It is remembered so
    // the measured value survives recomposition. It is passed to listingItems as a read-only
    // State, where banners and stub rows read it.
    val listingSize = remember { mutableStateOf(IntSize.Zero) }
    // This is the width from the configuration, not the measured width of this composable, so the
    // derived tile size does not account for any horizontal padding a parent adds.
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val mediumSpacing = Theme.dimens.mediumSpacing
    // This is the width of one of three tiles after six medium gaps are taken from the screen
    // width. For example, a 360 dp screen with an 8 dp mediumSpacing gives (360 − 48) / 3 = 104
    // dp. The result goes to listingItems as verticalBlockCornerRadius and mediumSpacing as
    // horizontalBlockCornerRadius. There they become the box size and spacing of the catalog
    // loading placeholder and the catalog row content.
    val uiCatalogItemSize = (screenWidth - mediumSpacing * 6) / 3
    Column {
        // With multiBoxStatus the list gets only extra top space of mediumSpacing and no bottom
        // padding. Otherwise 12 dp is added above topPadding and 12 dp after the last item.
        val contentPadding = if (listingViewState.multiBoxStatus) {
            PaddingValues(top = topPadding + Theme.dimens.mediumSpacing)
        } else {
            PaddingValues(top = topPadding + 12.dp, bottom = 12.dp)
        }
        // The list size is measured only once, until it becomes known
        val sizeModifier = if (listingSize.value == IntSize.Zero) {
            // onGloballyPositioned runs after layout. Writing the size triggers a recomposition
            // that swaps in the plain Modifier, so later size changes are not recorded while the
            // stored value is non-zero. A measured size of exactly zero keeps the callback
            // attached.
            Modifier.onGloballyPositioned { listingSize.value = it.size }
        } else {
            Modifier
        }
        // weight(1f) gives the list all the height left after the filter panel below is measured.
        // contentPadding sits inside the scrollable content, so the top and bottom spaces scroll
        // with the items.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .background(itemsBackgroundColor, RectangleShape)
                .then(sizeModifier),
            state = lazyColumnState,
            contentPadding = contentPadding,
        ) {
            // The list, its size State and the outer scroll state are all passed in here. This
            // means the top carousel and single banners can be drawn in this host; other callers
            // that leave these out get neither.
            listingItems(
                bannerPlaceholder = bannerPlaceholder,
                cmsSlotContent = cmsSlotContent,
                viewStateWithListeners = viewStateWithListeners,
                loadingAnimationState = loadingAnimationState,
                itemsBackgroundColor = itemsBackgroundColor,
                maxiVerticalProductPreviewPainters = maxiVerticalProductPreviewPainters,
                listingSize = listingSize,
                lazyColumnState = lazyColumnState,
                scrollState = scrollState,
                horizontalBlockCornerRadius = mediumSpacing,
                verticalBlockCornerRadius = uiCatalogItemSize,
            )
        }
        val filtersOneClickPanelViewState = viewStateWithListeners.filtersOneClickPanelViewState
        val filtersOneClickListeners = viewStateWithListeners.filtersOneClickListeners
        // The panel is drawn only when both its state and its listeners exist, the panel is
        // visible, the listing is not a related or also-buy listing, and nothing is loading.
        // Because it is a sibling of the LazyColumn inside the Column, it stays fixed while the
        // list scrolls.
        if (filtersOneClickPanelViewState != null && filtersOneClickListeners != null) {
            if (filtersOneClickPanelViewState.isVisible &&
                !filtersOneClickPanelViewState.isRelatedOrAlsoBuyListing &&
                !listingViewState.isLoading
            ) {
                FiltersOneClick(filtersOneClickPanelViewState, filtersOneClickListeners)
            }
        }
    }
}

/**
 * Adds the listing content to any LazyListScope, so it can run inside ListingItems or inside
 * another caller's list; the order of the item calls below is the on-screen order. The optional
 * parameters switch features off. Without listingSize and lazyColumnState no top carousel is
 * added. Without listingSize no single banners are drawn and product rows do not use the
 * dynamic-height layout. loadingStubCount sets how many stub cards show while loading, two per
 * row.
 */
fun LazyListScope.listingItems(
    bannerPlaceholder: @Composable () -> Unit = {},
    cmsSlotContent: (@Composable (CmsPlaceListingRowSlot, Int) -> Unit)? = null,
    viewStateWithListeners: ListingViewStateWithListeners.Items,
    loadingAnimationState: State<Color>,
    itemsBackgroundColor: Color,
    maxiVerticalProductPreviewPainters: MaxiVerticalProductPreviewPainters,
    listingSize: State<IntSize>? = null,
    lazyColumnState: LazyListState? = null,
    scrollState: LazyListState? = null,
    loadingStubCount: Int = 6,
    horizontalBlockCornerRadius: Dp = Dp.Unspecified,
    verticalBlockCornerRadius: Dp = Dp.Unspecified,
) {
    val chipsViewState = viewStateWithListeners.chipsViewState
    val uiCatalogViewState = viewStateWithListeners.uiCatalogViewState
    val listingViewState = viewStateWithListeners.viewState
    val isChipsVisible = listingViewState.isChipsVisible
    // The chips placeholder needs visible chips, no visible UI catalog and multiline chips turned
    // off. A null catalog state counts as not visible, and a null chips state counts as multiline
    // disabled.
    val isShowChipsPlaceholder = isChipsVisible
            && (uiCatalogViewState == null || !uiCatalogViewState.isVisible)
            && (chipsViewState == null || !chipsViewState.isMultilineChipsEnabled)

    val bannerViewState = listingViewState.bannerViewState
    val isLoading = listingViewState.isLoading

    if (isShowChipsPlaceholder) {
        item { ChipPlaceHolder() }
    }
    if (listingViewState.isTextSuggestVisible) {
        item { TextSuggestPlaceHolder() }
    }
    // The banner slot is skipped while the whole search screen is loading. With multiline chips it
    // gets a fixed key, so it keeps its identity when the placeholder items before it appear or
    // disappear. Otherwise the key is null and the lazy list tracks it by position.
    if (!listingViewState.isLoadingAllSearchScreen) {
        item(key = if (chipsViewState?.isMultilineChipsEnabled == true) { "multiline_chips_list_item" } else { null }) {
            bannerPlaceholder()
        }
    }
    if (listingViewState.multiBoxStatus) {
        item { HeaderText() }
    }
    if (listingViewState.showMayBeInterest) {
        item { ItemsSubtitle() }
    }

    // Only the Available variant adds a carousel, and only when banner listeners, listingSize and
    // lazyColumnState are all present; None adds nothing.
    bannerViewState?.topBannersCarouselViewState?.let { topCarouselViewState ->
        when (topCarouselViewState) {
            is ListingViewState.Items.ListingBannersViewState.TopBannersCarouselViewState.Available -> {
                val bannersListeners = viewStateWithListeners.bannersListeners
                if (bannersListeners != null && listingSize != null && lazyColumnState != null) {
                    item {
                        // isLoading is true only while the listing loads and the carousel already
                        // holds banners. An empty banner list is therefore always passed as not
                        // loading.
                        DrawBanner(
                            bannerViewState = topCarouselViewState.bannersViewState,
                            bannerScrollViewState = topCarouselViewState.bannerScrollViewState,
                            listingSize = listingSize,
                            lazyColumnState = lazyColumnState,
                            listeners = bannersListeners,
                            isLoading = listingViewState.isLoading && topCarouselViewState.bannersViewState.banners.isNotEmpty(),
                        )
                    }
                }
            }
            ListingViewState.Items.ListingBannersViewState.TopBannersCarouselViewState.None -> Unit
        }
    }

    // When the catalog is visible, loading shows a single placeholder item and loaded data shows
    // one lazy item per category row. Both receive the spacing and tile size from ListingItems, or
    // Dp.Unspecified from the defaults when another caller leaves them out.
    if (uiCatalogViewState != null && uiCatalogViewState.isVisible) {
        if (isLoading) {
            item(
                content = LoadingPlaceholderContent(
                    spacing = horizontalBlockCornerRadius,
                    boxSize = verticalBlockCornerRadius,
                    background = itemsBackgroundColor,
                ).itemContent
            )
        } else {
            val uiCatalogListeners = viewStateWithListeners.uiCatalogListeners
            // The item count is taken from categoryRows.size, and UiCatalogPimContent supplies the
            // content for each index of the same list, so every index passed in stays within that
            // list.
            items(
                uiCatalogViewState.categoryRows.size,
                itemContent = UiCatalogPimContent(
                    uiCatalogViewState.categoryRows,
                    horizontalBlockCornerRadius,
                    verticalBlockCornerRadius,
                    uiCatalogListeners,
                ).itemContent
            )
        }
    }

    // hasTopBanners is true only for an Available carousel with at least one banner. The safe-call
    // chain plus isNullOrEmpty turn a missing state at any level into false.
    val availableTopCarousel = bannerViewState?.topBannersCarouselViewState
            as? ListingViewState.Items.ListingBannersViewState.TopBannersCarouselViewState.Available
    val hasTopBanners = !availableTopCarousel?.bannersViewState?.banners.isNullOrEmpty()
    // A divider follows the catalog when it is visible and either has rows or a non-empty top
    // carousel sits above it. For example, a visible catalog with no rows and no banners gets no
    // divider.
    if (
        uiCatalogViewState != null && uiCatalogViewState.isVisible &&
        (uiCatalogViewState.categoryRows.isNotEmpty() || hasTopBanners)
    ) {
        item { Divider() }
    }

    // The selection skeleton row is added when requested. A second divider follows it only if the
    // catalog is visible and a carousel selection state exists.
    if (listingViewState.needShowSelectionSkeleton) {
        item {
            SelectionPlaceholder(
                viewStateWithListeners = viewStateWithListeners,
                scrollState = scrollState,
                maxiVerticalProductPreviewPainters = maxiVerticalProductPreviewPainters,
            )
        }
        if (uiCatalogViewState != null && uiCatalogViewState.isVisible && viewStateWithListeners.carouselSelectionViewState != null) {
            item { Divider() }
        }
    }

    val errorSearchViewState = listingViewState.errorSearchViewState

    // While loading, stubs replace the product rows: indices 0 until loadingStubCount are split
    // into pairs. With the default of 6 this gives three rows, [0,1], [2,3] and [4,5]. With 5 the
    // last row is [4], which PlaceholderRow pads with a spacer. A count of 0 adds no stub rows.
    if (isLoading) {
        val bannerViewStateForPlaceholder = listingViewState.bannerViewState
        val chunkedStubList = (0 until loadingStubCount).chunked(2)
        items(chunkedStubList.size) { index ->
            PlaceholderRow(
                items = chunkedStubList[index],
                index = index,
                itemsBackgroundColor = itemsBackgroundColor,
                bannerViewState = bannerViewStateForPlaceholder,
                loadingAnimationState = loadingAnimationState,
                listingSize = listingSize,
            )
        }
    } else {
        // horizontalPadding holds whether the delivery type is a shop, as reported by isShop().
        // Only BigPreview receives it; CurrentPreview and the dynamic-height pair never see it.
        val isThreeLineNames = listingViewState.isThreeLineNamesEnabled
        val horizontalPadding = listingViewState.deliveryType.isShop()

        // Each row becomes one lazy item keyed by GoodsRowKey(row.rowIndex), so rowIndex must be
        // unique across itemsRows, because the lazy list rejects duplicate keys. The products, any
        // recommendations and any single banners share this item and scroll as one unit.
        listingViewState.itemsRows.forEachIndexed { index, row ->
            item(key = GoodsRowKey(row.rowIndex)) {
                // isDynamicHeight is tied to whether listingSize was passed, which ListingItems
                // always does.
                VerticalProductItem(
                    itemsBackgroundColor = itemsBackgroundColor,
                    viewStateWithListeners = viewStateWithListeners,
                    painters = maxiVerticalProductPreviewPainters,
                    isThreeLineNames = isThreeLineNames,
                    horizontalPadding = horizontalPadding,
                    firstElement = row.firstGoods,
                    secondElement = row.secondGoods,
                    row = row,
                    isDynamicHeight = listingSize != null,
                )
                // Both the recommendations state and its listeners must be present, and
                // isNeedToShow must be set. When a row has no second product, addedToCartItemId is
                // compared against null for that side.
                val recommendations = viewStateWithListeners.listingRecommendationsViewState
                val recommendationsListeners = viewStateWithListeners.listingRecommendationsListeners
                // Recommendations appear under the row holding the most recently added product.
                if (recommendations != null && recommendationsListeners != null && recommendations.isNeedToShow &&
                    (recommendations.addedToCartItemId == row.firstGoods.goodsId || recommendations.addedToCartItemId == row.secondGoods?.goodsId)
                ) {
                    // isCarousel is false and onHeaderClick is null, so the header here has no
                    // click handler.
                    ListingRecommendationsRow(
                        modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(vertical = Theme.dimens.mediumSpacing),
                        isLoading = recommendations.isLoading,
                        isAdult = viewStateWithListeners.isAdult,
                        products = recommendations.recommendations,
                        listeners = recommendationsListeners,
                        isCarousel = false,
                        headerTitle = stringResource(R.string.lp_core_listing_android_recommendations_title),
                        onHeaderClick = null,
                    )
                }
                // Single banners are drawn inside the row item, below the products, when
                // bannerLine equals rowIndex + 1. For example, a banner with bannerLine 3 follows
                // the row whose rowIndex is 2. Several banners on the same line are drawn one
                // after another in list order. The click and visibility callbacks are built per
                // banner from viewStateWithListeners, and the advert callback from
                // viewStateWithListeners alone.
                val singleBanners = listingViewState.bannerViewState?.singleBannersViewState
                        as? ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.Available
                if (singleBanners != null && listingSize != null) {
                    singleBanners.singleBanners.filter { row.rowIndex + 1 == it.bannerLine }.forEach { banner ->
                        CmsClosableBanner(
                            state = banner.closableBannerViewState,
                            values = PaddingValues(Theme.dimens.largeSpacing),
                            onBannerClick = ItemsLambda16(viewStateWithListeners, banner),
                            onAdvtClick = ItemsLambda17(viewStateWithListeners),
                            onBannerVisible = ItemsLambda18(viewStateWithListeners, banner),
                        )
                    }
                }
            }
            val placements = listingViewState.cmsPlaceListingRowSlots

            // A CMS slot goes after its row, but never after the last one
            if (placements != null && cmsSlotContent != null) {
                val rowsSize = listingViewState.itemsRows.size
                val placementsSize = placements.size
                // Slot index matches row index: placements[i] follows row i only when i is below
                // placements.size and a row i + 1 exists. For example, 4 rows and 5 placements
                // give slots after rows 0, 1 and 2, and placements 3 and 4 are not drawn. The key
                // is built from placeId, so each placeId must be unique in the list.
                if (index in 0 until placementsSize && index + 1 < rowsSize) {
                    val placement = placements[index]
                    item(key = "listing_slot_${placement.placeId}") {
                        cmsSlotContent(placement, index)
                    }
                }
            }
        }

        // A search error replaces the bottom loader entirely. Without an error, the footer depends
        // on bottomLoaderType, and a null type adds no footer.
        if (errorSearchViewState != null) {
            item {
                SearchErrorStub(
                    viewState = errorSearchViewState,
                    listener = viewStateWithListeners.errorListeners
                )
            }
        } else {
            when (listingViewState.bottomLoaderType) {
                is NextPageLoadingItemType.Loading -> {
                    item { ItemsLoader() }
                }

                is NextPageLoadingItemType.Error -> {
                    // Only the error variant receives the view state and the listeners. The
                    // loading variant is drawn with its defaults.
                    item(content = NextPageErrorContent(listingViewState, viewStateWithListeners).itemContent)
                }

                null -> Unit
            }
        }
    }
}

/**
 * Draws one listing row of up to two products inside a Row with horizontal padding and the listing
 * background. In dynamic-height mode a big SKU first product takes the row alone through
 * BigPreview, and secondElement is not drawn. Otherwise the pair goes to
 * ListingPairDynamicHeightPreview, with its height set to the maximum intrinsic height of its
 * content. Outside that mode each product is drawn on its own.
 */
@Composable
fun VerticalProductItem(
    itemsBackgroundColor: Color,
    viewStateWithListeners: ListingViewStateWithListeners.Items,
    painters: MaxiVerticalProductPreviewPainters,
    isThreeLineNames: Boolean,
    horizontalPadding: Boolean,
    firstElement: VerticalProductPreviewData,
    secondElement: VerticalProductPreviewData?,
    row: ListingViewState.Items.VerticalProductRowData,
    isDynamicHeight: Boolean,
) {
    Row(
        modifier = Modifier
            .background(itemsBackgroundColor, RectangleShape)
            .padding(horizontal = Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Local helper used only in the fixed-height branch. It chooses the preview by isPlpBigSku
        // for each product separately, so a row can mix a big and a regular card.
        @Composable
        fun ProductPreviewItem(data: VerticalProductPreviewData) {
            if (data.isPlpBigSku) {
                BigPreview(
                    data = data,
                    items = viewStateWithListeners,
                    painters = painters,
                    isThreeLineNames = isThreeLineNames,
                    horizontalPadding = horizontalPadding,
                )
            } else {
                CurrentPreview(
                    data = data,
                    items = viewStateWithListeners,
                    painters = painters,
                    isThreeLineNames = isThreeLineNames,
                )
            }
        }

        // The dynamic-height branch looks only at firstElement.isPlpBigSku; whether the second
        // product is a big SKU does not change which composable is used.
        if (isDynamicHeight) {
            if (firstElement.isPlpBigSku) {
                BigPreview(
                    data = firstElement,
                    items = viewStateWithListeners,
                    painters = painters,
                    isThreeLineNames = isThreeLineNames,
                    horizontalPadding = horizontalPadding,
                )
            } else {
                ListingPairDynamicHeightPreview(
                    Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .padding(bottom = Theme.dimens.mediumSpacing),
                    firstElement,
                    secondElement,
                    viewStateWithListeners,
                    painters,
                )
            }
        } else {
            ProductPreviewItem(firstElement)
            // A single regular product gets a weighted spacer so it keeps half of the width. A
            // single big SKU gets none, and its weight(1f) preview fills the row. The check reads
            // row.firstGoods, which listingItems also passes as firstElement.
            if (secondElement != null) {
                ProductPreviewItem(secondElement)
            } else if (!row.firstGoods.isPlpBigSku) {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Draws one product with the horizontal badge preview, weighted 1f within the row. The wares and
 * out-of-stock battery listeners come from factories invoked with data on every recomposition; all
 * other listeners are passed through as they are. onPlacementIdChanged is null here, unlike in
 * CurrentPreview, and deliveryType is read from the view state.
 */
@Composable
fun RowScope.BigPreview(
    data: VerticalProductPreviewData,
    items: ListingViewStateWithListeners.Items,
    painters: MaxiVerticalProductPreviewPainters,
    isThreeLineNames: Boolean,
    horizontalPadding: Boolean,
) {
    HorizontalBadgeListListingProductPreview(
        modifier = Modifier
            .padding(vertical = Theme.dimens.smallSpacing)
            .weight(1f)
            .testTag("ItemBlock"),
        product = data,
        waresBatteryListeners = items.productPreviewListeners.waresBatteryListeners.invoke(data),
        outOfStockBatteryListeners = items.productPreviewListeners.outOfStockBatteryListeners.invoke(data),
        onPreviewClickListener = items.productPreviewListeners.onPreviewClickListener,
        onLikeClick = items.productPreviewListeners.onLikeClick,
        onAnimationEnded = items.productPreviewListeners.onAnimationEnded,
        maxiPainters = painters,
        onQuantityDiscountClickListener = items.productPreviewListeners.onQuantityDiscountClickListener,
        onAdvertLabelClick = items.productPreviewListeners.onAdvertLabelClick,
        adultBatteryListeners = items.productPreviewListeners.adultBatteryListeners,
        isAdultListing = items.isAdult,
        isOnlyPickup = data.isOnlyPickup,
        onlyPickupBatteryListeners = items.productPreviewListeners.onlyPickupBatteryListeners,
        blockedForSaleBatteryListeners = items.productPreviewListeners.blockedForSaleBatteryListeners,
        adultPreviewClickListener = items.productPreviewListeners.adultPreviewClickListener,
        deliveryType = items.viewState.deliveryType,
        isThreeLineNames = isThreeLineNames,
        supportsLoyaltyPoints = items.supportsLoyaltyPoints,
        horizontalPadding = horizontalPadding,
        similarGoodBlockListener = items.productPreviewListeners.similarGoodsButtonListener,
        fakeDoorBatteryListeners = items.productPreviewListeners.fakeDoorBatteryListeners,
        qtyCustomClickListener = items.productPreviewListeners.customQtyClickListener,
        onPlacementIdChanged = null,
        getPlayer = items.productPreviewListeners.getPlayer,
        releasePlayer = items.productPreviewListeners.releasePlayer,
    )
}

/**
 * Draws the regular vertical card for one product. It passes the same preview listeners as
 * BigPreview, plus the only-delivery battery, image viewing and the expSearchPlpSlider flag.
 * deliveryType comes from items.deliveryType, not from the view state. A new
 * CustomQtyOnboardingLambda(items) is created on each recomposition and passed as
 * onPlacementIdChanged.
 */
@Composable
fun RowScope.CurrentPreview(
    data: VerticalProductPreviewData,
    items: ListingViewStateWithListeners.Items,
    painters: MaxiVerticalProductPreviewPainters,
    isThreeLineNames: Boolean,
) {
    MaxiVerticalBadgeListListingProductPreview(
        modifier = Modifier
            .padding(bottom = Theme.dimens.smallSpacing)
            .weight(1f)
            .testTag("ItemBlock"),
        product = data,
        waresBatteryListeners = items.productPreviewListeners.waresBatteryListeners.invoke(data),
        outOfStockBatteryListeners = items.productPreviewListeners.outOfStockBatteryListeners.invoke(data),
        onPreviewClickListener = items.productPreviewListeners.onPreviewClickListener,
        onLikeClick = items.productPreviewListeners.onLikeClick,
        onAnimationEnded = items.productPreviewListeners.onAnimationEnded,
        maxiPainters = painters,
        onQuantityDiscountClickListener = items.productPreviewListeners.onQuantityDiscountClickListener,
        adultBatteryListeners = items.productPreviewListeners.adultBatteryListeners,
        blockedForSaleBatteryListeners = items.productPreviewListeners.blockedForSaleBatteryListeners,
        adultPreviewClickListener = items.productPreviewListeners.adultPreviewClickListener,
        isAdultListing = items.isAdult,
        deliveryType = items.deliveryType,
        supportsLoyaltyPoints = items.supportsLoyaltyPoints,
        isThreeLineNames = isThreeLineNames,
        onlyPickupBatteryListeners = items.productPreviewListeners.onlyPickupBatteryListeners,
        onlyDeliveryBatteryListeners = items.productPreviewListeners.onlyDeliveryBatteryListeners,
        similarGoodBlockListener = items.productPreviewListeners.similarGoodsButtonListener,
        fakeDoorBatteryListeners = items.productPreviewListeners.fakeDoorBatteryListeners,
        qtyCustomClickListener = items.productPreviewListeners.customQtyClickListener,
        onPlacementIdChanged = CustomQtyOnboardingLambda(items),
        getPlayer = items.productPreviewListeners.getPlayer,
        releasePlayer = items.productPreviewListeners.releasePlayer,
        expSearchPlpSlider = items.expSearchPlpSlider,
        viewProductImages = items.productPreviewListeners.viewProductImages,
    )
}

/**
 * Adapts the listing's BannersListeners to DrawBanners. The arguments are positional, so their
 * order must match that function's parameters. It always requests the SINGLE loading type and
 * shares the measured listing size and the outer list's scroll state with the carousel.
 */
@Composable
fun DrawBanner(
    bannerViewState: BannerViewState,
    bannerScrollViewState: BannerScrollViewState,
    listingSize: State<IntSize>,
    lazyColumnState: LazyListState,
    listeners: BannersListeners,
    isLoading: Boolean,
) {
    DrawBanners(
        bannerViewState,
        isLoading,
        BannerLoadingType.SINGLE,
        listingSize,
        bannerScrollViewState,
        lazyColumnState,
        listeners.onScrolled,
        BannerClickLambda(listeners),
        CatalogClickLambda(listeners),
        listeners.onLabelClick,
    )
}

/**
 * Chooses the panel layout. At most one filter with no filter category gives the fixed Row;
 * anything else gives the scrolling LazyRow. For example, one filter with the category visible
 * goes to the multi layout. Zero filters with no category go to the single layout, which then
 * shows just the filter and sorting buttons unless only sorting is visible.
 */
@Composable
fun FiltersOneClick(
    filtersOneClickPanelViewState: FiltersOneClickPanelViewState,
    filtersOneClickListeners: FiltersOneClickListeners,
) {
    if (filtersOneClickPanelViewState.filters.size <= 1 && !filtersOneClickPanelViewState.isFilterCategoryVisible) {
        FiltersOneClickSingleFilter(filtersOneClickPanelViewState, filtersOneClickListeners)
    } else {
        FiltersOneClickMultiFilters(filtersOneClickPanelViewState, filtersOneClickListeners)
    }
}

/**
 * Draws a fixed 68 dp panel with a shadow, padded on the top and sides but not below. It holds
 * either a single full-width sorting button, or the filter and sorting icon buttons followed by
 * the first filter, if there is one. The chip variants used here take a weight of 1f, so the first
 * filter can take the width left over.
 */
@Composable
fun FiltersOneClickSingleFilter(
    filtersOneClickPanelViewState: FiltersOneClickPanelViewState,
    filtersOneClickListeners: FiltersOneClickListeners,
) {
    Row(
        modifier = Modifier
            .shadow(Theme.dimens.tabbarElevation)
            .fillMaxWidth()
            .height(68.dp)
            .background(Theme.colors.backgroundPrimary, RectangleShape)
            .padding(
                start = Theme.dimens.largeSpacing,
                top = Theme.dimens.largeSpacing,
                end = Theme.dimens.largeSpacing,
                bottom = 0.dp,
            ),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing)
    ) {
        // In this branch the other filters are not drawn, even when the list holds one.
        if (filtersOneClickPanelViewState.isOnlySortingVisible){
            SingleSorting(
                name = filtersOneClickPanelViewState.sortingName,
                onSortingClick = filtersOneClickListeners.onSortingClick,
            )
        } else {
            Filters(
                onFiltersClick = filtersOneClickListeners.onFiltersClick
            )
            Sorting(
                onSortingClick = filtersOneClickListeners.onSortingClick
            )
            // Only the first filter is drawn; an empty list leaves just the two icon buttons.
            when (val filter = filtersOneClickPanelViewState.filters.firstOrNull()) {
                null -> Unit
                is MultiFilterOneClick -> MultiFilterOneClick(
                    filterOneClick = filter,
                    onFilterClick = filtersOneClickListeners.onFilterClick,
                    onClearFilterClick = filtersOneClickListeners.onClearFilterClick,
                )

                is SingleFilterOneClick -> SingleFilterOneClick(
                    filterOneClick = filter,
                    onFilterClick = filtersOneClickListeners.onFilterClick
                )

                is RangeFilterOneClick -> RangeFilterOneClick(
                    filterOneClick = filter,
                    onFilterClick = filtersOneClickListeners.onFilterClick,
                    onClearFilterClick = filtersOneClickListeners.onClearFilterClick
                )
            }
        }
    }
}

/**
 * Draws the same 68 dp shadowed panel as a LazyRow: the optional filter category chip, the filter
 * and sorting buttons, then one chip per filter in list order. The padding is contentPadding, so
 * it scrolls with the chips instead of staying fixed.
 */
@Composable
fun FiltersOneClickMultiFilters(
    filtersOneClickPanelViewState: FiltersOneClickPanelViewState,
    filtersOneClickListeners: FiltersOneClickListeners,
) {
    LazyRow(
        modifier = Modifier
            .shadow(Theme.dimens.tabbarElevation)
            .fillMaxWidth()
            .height(68.dp)
            .background(Theme.colors.backgroundPrimary, RectangleShape),
        contentPadding = PaddingValues(
            start = Theme.dimens.largeSpacing,
            end = Theme.dimens.largeSpacing,
            top = Theme.dimens.largeSpacing,
            bottom = 0.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing, Alignment.Start)
    ) {
        if (filtersOneClickPanelViewState.isFilterCategoryVisible) {
            item {
                FilterCategory(
                    isSelected = filtersOneClickPanelViewState.isFilterCategorySelected,
                    onFilterCategoryClick = filtersOneClickListeners.onFilterCategoryClick,
                    onClearFilterCategoryClick = filtersOneClickListeners.onFilterCategoryClearClick
                )
            }
        }
        item {
            Filters(
                onFiltersClick = filtersOneClickListeners.onFiltersClick
            )
        }
        item {
            Sorting(
                onSortingClick = filtersOneClickListeners.onSortingClick
            )
        }
        // Chips are addressed by index into filters, so the item count and the list read in the
        // lambda must be the same list.
        items(filtersOneClickPanelViewState.filters.size) { index ->
            when (val filter = filtersOneClickPanelViewState.filters[index]) {
                is MultiFilterOneClick -> MultiFilterOneClick(
                    filterOneClick = filter,
                    onFilterClick = filtersOneClickListeners.onFilterClick,
                    onClearFilterClick = filtersOneClickListeners.onClearFilterClick,
                )

                is SingleFilterOneClick -> SingleFilterOneClick(
                    filterOneClick = filter,
                    onFilterClick = filtersOneClickListeners.onFilterClick
                )

                is RangeFilterOneClick -> RangeFilterOneClick(
                    filterOneClick = filter,
                    onFilterClick = filtersOneClickListeners.onFilterClick,
                    onClearFilterClick = filtersOneClickListeners.onClearFilterClick
                )
            }
        }
    }
}

/**
 * Full-width 44 dp sorting button that shows the current sorting name between a sorting icon and a
 * down arrow. The background is drawn before clip, and clip comes before clickable, so the ripple
 * stays inside the rounded shape. The icons have null descriptions because the semantics block
 * gives the whole row the name. It shares the SortButton test tag with Sorting, but in the panels
 * built here the two never appear together.
 */
@Composable
fun SingleSorting(
    name: String,
    onSortingClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .background(
                color = Theme.colors.secondaryBlue,
                shape = Theme.shapes.smallestButtonShape,
            )
            .clip(shape = Theme.shapes.smallestButtonShape)
            .clickable { onSortingClick() }
            .semantics {
                contentDescription = name
            }
            .testTag("SortButton"),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_sorting_24),
            contentDescription = null,
            modifier = Modifier.requiredSize(size = Theme.dimens.iconsMediumSize),
            tint = Theme.colors.mainPrimary
        )
        Texts.FootnoteSemiBold(
            text = name,
            color = Theme.colors.mainPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_arrow_down_16),
            contentDescription = null,
            modifier = Modifier.requiredSize(size = Theme.dimens.largeSpacing),
            tint = Theme.colors.mainPrimary
        )
    }
}

/**
 * Square 44 dp icon-only button. padding comes after clickable, so the whole 44 dp area is
 * tappable while the icon sits 10 dp inside. The localized filters string becomes the content
 * description of the whole button.
 */
@Composable
fun Filters(
    onFiltersClick: () -> Unit,
) {
    val filterText = stringResource(id = R.string.lp_core_listing_android_filters)
    Row(
        modifier = Modifier
            .size(44.dp)
            .background(
                color = Theme.colors.secondaryBlue,
                shape = LocalAppShapes.current.smallestButtonShape,
            )
            .clip(shape = LocalAppShapes.current.smallestButtonShape)
            .clickable { onFiltersClick() }
            .semantics {
                contentDescription = filterText
            }
            .padding(10.dp)
            .testTag("FilterButton"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_filters_24),
            contentDescription = null,
            modifier = Modifier.requiredSize(size = Theme.dimens.iconsMediumSize),
            tint = Theme.colors.mainPrimary
        )
    }
}

/**
 * Icon-only sorting button placed beside Filters. It uses the same layout and modifier order as
 * Filters but calls onSortingClick and is tagged SortButton.
 */
@Composable
fun Sorting(
    onSortingClick: () -> Unit,
) {
    val sortText = stringResource(id = R.string.lp_core_listing_android_sorting)
    Row(
        modifier = Modifier
            .size(44.dp)
            .background(
                color = Theme.colors.secondaryBlue,
                shape = Theme.shapes.smallestButtonShape,
            )
            .clip(shape = Theme.shapes.smallestButtonShape)
            .clickable { onSortingClick() }
            .semantics {
                contentDescription = sortText
            }
            .padding(10.dp)
            .testTag("SortButton"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_sorting_24),
            contentDescription = null,
            modifier = Modifier.requiredSize(size = Theme.dimens.iconsMediumSize),
            tint = Theme.colors.mainPrimary
        )
    }
}

/**
 * Category chip with the label, then either a down arrow or, when selected, an Informer badge and
 * a close icon. The close icon has its own clickable, so a tap on it reaches only
 * onClearFilterCategoryClick, while taps elsewhere on the chip call onFilterCategoryClick.
 */
@Composable
fun FilterCategory(
    isSelected: Boolean,
    onFilterCategoryClick: () -> Unit,
    onClearFilterCategoryClick: () -> Unit,
) {
    val closeIcon = stringResource(id = R.string.lp_core_listing_android_a11y_clear_filter)
    val categoryBtnName = stringResource(id = R.string.lp_core_listing_android_filter_category)
    val gap = Theme.dimens.smallSpacing
    Row(
        modifier = Modifier
            .height(44.dp)
            .background(
                color = Theme.colors.secondaryBlue,
                shape = Theme.shapes.smallestButtonShape,
            )
            .clip(Theme.shapes.smallestButtonShape)
            .semantics {
                contentDescription = categoryBtnName
            }
            .clickable { onFilterCategoryClick() }
            .padding(horizontal = 10.dp, vertical = 12.dp)
            .testTag("FilterCategory"),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteSemiBold(
            text = stringResource(id = R.string.lp_core_listing_android_filter_category),
            color = Theme.colors.mainPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // isSelected alone chooses between the arrow and the badge-plus-close pair, so exactly one
        // of the two sets of icons is ever shown.
        if (!isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_arrow_down_16),
                contentDescription = null,
                modifier = Modifier.requiredSize(size = Theme.dimens.largeSpacing),
                tint = Theme.colors.mainPrimary
            )
        } else {
            Informer(
                text = "",
                borderColor = Theme.colors.accentOrange
            )
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close),
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(size = Theme.dimens.largeSpacing)
                    .semantics {
                        contentDescription = closeIcon
                    }
                    .clickable {
                        onClearFilterCategoryClick()
                    },
                tint = Theme.colors.mainPrimary
            )
        }
    }
}

/**
 * Row-scoped variant for the fixed panel: weight(1f) makes it fill the width left beside the icon
 * buttons, and its content is centred. The listeners receive only the name, so two filters with
 * the same name cannot be told apart by them.
 */
@Composable
fun RowScope.MultiFilterOneClick(
    filterOneClick: MultiFilterOneClick,
    onFilterClick: (String) -> Unit,
    onClearFilterClick: (String) -> Unit,
) {
    val closeIcon = stringResource(id = R.string.lp_core_listing_android_a11y_clear_filter)
    val gap = Theme.dimens.smallSpacing
    Row(
        modifier = Modifier
            .weight(1f)
            .height(44.dp)
            .background(
                color = Theme.colors.secondaryBlue,
                shape = Theme.shapes.smallestButtonShape,
            )
            .clip(Theme.shapes.smallestButtonShape)
            .semantics {
                contentDescription = filterOneClick.name
            }
            .clickable { onFilterClick(filterOneClick.name) }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(gap, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteSemiBold(
            text = filterOneClick.name,
            color = Theme.colors.mainPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // A selectedCount of 0 shows the arrow. Any other value shows that count in the Informer,
        // plus a close icon whose own click clears this filter by name without opening it.
        if (filterOneClick.selectedCount == 0) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_arrow_down_16),
                contentDescription = null,
                modifier = Modifier.requiredSize(size = Theme.dimens.largeSpacing),
                tint = Theme.colors.mainPrimary
            )
        } else {
            Informer(
                text = filterOneClick.selectedCount.toString(),
                borderColor = Theme.colors.accentOrange
            )
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close),
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(size = Theme.dimens.largeSpacing)
                    .semantics {
                        contentDescription = closeIcon
                    }
                    .clickable {
                        onClearFilterClick(filterOneClick.name)
                    },
                tint = Theme.colors.mainPrimary
            )
        }
    }
}

/**
 * Unweighted variant for the scrolling panel. Its width follows its content, its content starts at
 * the left, and it carries the MultiSelectFilter test tag; otherwise it behaves like the
 * row-scoped version.
 */
@Composable
fun MultiFilterOneClick(
    filterOneClick: MultiFilterOneClick,
    onFilterClick: (String) -> Unit,
    onClearFilterClick: (String) -> Unit,
) {
    val closeIcon = stringResource(id = R.string.lp_core_listing_android_a11y_clear_filter)
    val gap = Theme.dimens.smallSpacing
    Row(
        modifier = Modifier
            .height(44.dp)
            .background(
                color = Theme.colors.secondaryBlue,
                shape = Theme.shapes.smallestButtonShape,
            )
            .clip(Theme.shapes.smallestButtonShape)
            .semantics {
                contentDescription = filterOneClick.name
            }
            .clickable { onFilterClick(filterOneClick.name) }
            .padding(horizontal = 10.dp, vertical = 12.dp)
            .testTag("MultiSelectFilter"),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteSemiBold(
            text = filterOneClick.name,
            color = Theme.colors.mainPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (filterOneClick.selectedCount == 0) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_arrow_down_16),
                contentDescription = null,
                modifier = Modifier.requiredSize(size = Theme.dimens.largeSpacing),
                tint = Theme.colors.mainPrimary
            )
        } else {
            Informer(
                text = filterOneClick.selectedCount.toString(),
                borderColor = Theme.colors.accentOrange
            )
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close),
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(size = Theme.dimens.largeSpacing)
                    .semantics {
                        contentDescription = closeIcon
                    }
                    .clickable {
                        onClearFilterClick(filterOneClick.name)
                    },
                tint = Theme.colors.mainPrimary
            )
        }
    }
}

/**
 * Row-scoped toggle chip with no clear icon. When selected, it switches to the mainPrimary
 * background and textTertiary text. Every tap just reports the name, so any change to selected
 * must come back through new view state.
 */
@Composable
fun RowScope.SingleFilterOneClick(
    filterOneClick: SingleFilterOneClick,
    onFilterClick: (String) -> Unit,
) {
    val isSelected = filterOneClick.selected
    val buttonShape = Theme.shapes.smallestButtonShape
    Row(
        modifier = Modifier
            .weight(1f)
            .height(44.dp)
            .background(
                color = if (isSelected) Theme.colors.mainPrimary else Theme.colors.secondaryBlue,
                shape = buttonShape,
            )
            .clip(buttonShape)
            .semantics {
                contentDescription = filterOneClick.name
            }
            .clickable { onFilterClick(filterOneClick.name) }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteSemiBold(
            text = filterOneClick.name,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = if (isSelected) Theme.colors.textTertiary else Theme.colors.mainPrimary
        )
    }
}

/**
 * Unweighted variant for the scrolling panel, with the SingleChooseFilter test tag; colours and
 * tap handling match the row-scoped version.
 */
@Composable
fun SingleFilterOneClick(
    filterOneClick: SingleFilterOneClick,
    onFilterClick: (String) -> Unit,
) {
    val isSelected = filterOneClick.selected
    val buttonShape = Theme.shapes.smallestButtonShape
    Row(
        modifier = Modifier
            .height(44.dp)
            .background(
                color = if (isSelected) Theme.colors.mainPrimary else Theme.colors.secondaryBlue,
                shape = buttonShape,
            )
            .clip(buttonShape)
            .semantics {
                contentDescription = filterOneClick.name
            }
            .clickable { onFilterClick(filterOneClick.name) }
            .padding(horizontal = 10.dp, vertical = 12.dp)
            .testTag("SingleChooseFilter"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteSemiBold(
            text = filterOneClick.name,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = if (isSelected) Theme.colors.textTertiary else Theme.colors.mainPrimary
        )
    }
}

/**
 * Row-scoped range chip. It uses its own 8 dp rounded shape instead of smallestButtonShape and
 * fills the remaining width through weight(1f).
 */
@Composable
fun RowScope.RangeFilterOneClick(
    filterOneClick: RangeFilterOneClick,
    onFilterClick: (String) -> Unit,
    onClearFilterClick: (String) -> Unit,
) {
    val closeIcon = stringResource(id = R.string.lp_core_listing_android_a11y_clear_filter)
    val gap = Theme.dimens.smallSpacing
    val buttonShape = RoundedCornerShape(size = 8.dp)
    Row(
        modifier = Modifier
            .weight(1f)
            .height(44.dp)
            .background(color = Theme.colors.secondaryBlue, shape = buttonShape)
            .clip(buttonShape)
            .semantics {
                contentDescription = filterOneClick.name
            }
            .clickable { onFilterClick(filterOneClick.name) }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(gap, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteSemiBold(
            text = filterOneClick.name,
            color = Theme.colors.mainPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // Unlike the multi chip, the state is a plain flag, so a selected range shows the currency
        // badge rather than a count, and a close icon that clears the filter by name.
        if (!filterOneClick.isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_arrow_down_16),
                contentDescription = null,
                modifier = Modifier.requiredSize(size = Theme.dimens.largeSpacing),
                tint = Theme.colors.mainPrimary
            )
        } else {
            RangeFilterInformerBadge()
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close),
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(size = Theme.dimens.largeSpacing)
                    .semantics {
                        contentDescription = closeIcon
                    }
                    .clickable {
                        onClearFilterClick(filterOneClick.name)
                    },
                tint = Theme.colors.mainPrimary
            )
        }
    }
}

/**
 * Unweighted range chip for the scrolling panel, tagged RangeFilter; its selected and cleared
 * behaviour matches the row-scoped version.
 */
@Composable
fun RangeFilterOneClick(
    filterOneClick: RangeFilterOneClick,
    onFilterClick: (String) -> Unit,
    onClearFilterClick: (String) -> Unit,
) {
    val closeIcon = stringResource(id = R.string.lp_core_listing_android_a11y_clear_filter)
    val gap = Theme.dimens.smallSpacing
    val buttonShape = RoundedCornerShape(size = 8.dp)
    Row(
        modifier = Modifier
            .height(44.dp)
            .background(color = Theme.colors.secondaryBlue, shape = buttonShape)
            .clip(buttonShape)
            .semantics {
                contentDescription = filterOneClick.name
            }
            .clickable { onFilterClick(filterOneClick.name) }
            .padding(horizontal = 10.dp, vertical = 12.dp)
            .testTag("RangeFilter"),
        horizontalArrangement = Arrangement.spacedBy(gap),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Texts.FootnoteSemiBold(
            text = filterOneClick.name,
            color = Theme.colors.mainPrimary,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        if (!filterOneClick.isSelected) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_arrow_down_16),
                contentDescription = null,
                modifier = Modifier.requiredSize(size = Theme.dimens.largeSpacing),
                tint = Theme.colors.mainPrimary
            )
        } else {
            RangeFilterInformerBadge()
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close),
                contentDescription = null,
                modifier = Modifier
                    .requiredSize(size = Theme.dimens.largeSpacing)
                    .semantics {
                        contentDescription = closeIcon
                    }
                    .clickable {
                        onClearFilterClick(filterOneClick.name)
                    },
                tint = Theme.colors.mainPrimary
            )
        }
    }
}

/**
 * Fixed 24 dp orange circle with the currency-unit string centred. Clip overflow cuts text that is
 * wider than the circle instead of adding an ellipsis.
 */
@Composable
fun RangeFilterInformerBadge() {
    Box(
        modifier = Modifier
            .size(24.dp)
            .background(
                color = Theme.colors.accentOrange,
                shape = CircleShape,
            ),
        contentAlignment = Alignment.Center
    ) {
        Texts.FootnoteSemiBold(
            text = stringResource(id = R.string.lp_core_listing_android_currency_unit),
            color = Theme.colors.textTertiary,
            maxLines = 1,
            overflow = TextOverflow.Clip,
        )
    }
}

/**
 * Draws a gap between sections on the secondary background. Two primary strips, each largeSpacing
 * high, frame the gap: the upper one has rounded bottom corners and closes the section above, and
 * the lower one has rounded top corners and opens the section below. A band of mediumSpacing in
 * the secondary colour lies between them.
 */
@Composable
fun Divider() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.backgroundSecondary, RectangleShape),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Theme.dimens.largeSpacing)
                .background(
                    Theme.colors.backgroundPrimary,
                    RoundedCornerShape(
                        0.dp,
                        0.dp,
                        Theme.dimens.largeSpacing,
                        Theme.dimens.largeSpacing
                    )
                ),
        )
        Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Theme.dimens.largeSpacing)
                .background(
                    Theme.colors.backgroundPrimary,
                    RoundedCornerShape(
                        Theme.dimens.largeSpacing,
                        Theme.dimens.largeSpacing,
                        0.dp,
                        0.dp,
                    ),
                )
        )
    }
}

/**
 * Four fixed 80 × 36 dp loading boxes in the chip shape, standing in for the chips row while it
 * loads.
 */
@Composable
fun ChipPlaceHolder() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.smallSpacing),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
    ) {
        repeat(4) {
            Box(
                modifier = Modifier
                    .width(80.dp)
                    .height(36.dp)
                    .loading(shape = Theme.shapes.smallestButtonShape)
            )
        }
    }
}

/**
 * A single loading bar, largeSpacing high, standing in for the text suggestion. Padding comes
 * before width, so the bar itself stays 200 dp wide and the padding is added around it.
 */
@Composable
fun TextSuggestPlaceHolder() {
    Box(
        modifier = Modifier
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.smallSpacing)
            .width(200.dp)
            .height(Theme.dimens.largeSpacing)
            .loading()
    )
}

/**
 * Full-width headline on the primary background; listingItems adds it only when multiBoxStatus is
 * set.
 */
@Composable
fun HeaderText() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.backgroundPrimary)
            .padding(horizontal = Theme.dimens.largeSpacing, vertical = Theme.dimens.mediumSpacing),
    ) {
        Texts.Headline(text = stringResource(id = R.string.lp_core_listing_android_all))
    }
}

/**
 * Shows four carousel placeholders in a LazyRow. When the caller passes no scrollState, a state is
 * remembered here, so the scroll position lasts only as long as this composable stays in the
 * composition.
 */
@Composable
fun SelectionPlaceholder(
    viewStateWithListeners: ListingViewStateWithListeners.Items,
    scrollState: LazyListState?,
    maxiVerticalProductPreviewPainters: MaxiVerticalProductPreviewPainters,
) {
    LazyRow(
        state = scrollState ?: rememberLazyListState(),
        contentPadding = PaddingValues(horizontal = Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
    ) {
        items(4) { CarouselSelectionPlaceholder() }
    }
}

@Composable
fun PlaceholderRow(
    items: List<Int>,
    index: Int,
    itemsBackgroundColor: Color,
    bannerViewState: ListingViewState.Items.ListingBannersViewState?,
    loadingAnimationState: State<Color>,
    listingSize: State<IntSize>?,
) {
    Row(
        modifier = Modifier
            .background(itemsBackgroundColor, RectangleShape)
            .padding(horizontal = Theme.dimens.largeSpacing),
        horizontalArrangement = Arrangement.spacedBy(Theme.dimens.mediumSpacing),
        verticalAlignment = Alignment.Top
    ) {
        // Only the number of entries matters here; their values are never read.
        items.forEach { _ ->
            MaxiVerticalProductCarcass(
                modifier = Modifier
                    .weight(1f)
                    .padding(bottom = Theme.dimens.smallSpacing),
                color = loadingAnimationState.value,
            )
        }
        if (items.size == 1) {
            Spacer(modifier = Modifier.weight(1f))
        }
    }
    val singleBannersViewState = bannerViewState?.singleBannersViewState
            as? ListingViewState.Items.ListingBannersViewState.SingleBannersViewState.Available
    // Banner loading states need listingSize, so callers that leave it out get bare stub rows with
    // no banner placeholders.
    if (singleBannersViewState != null && listingSize != null) {
        singleBannersViewState.singleBanners.forEach { banner ->
            if (index + 1 == banner.bannerLine) {
                BannersLoadingState(listingSize)
            }
        }
    }
}

/**
 * A placeholder error shows the empty-response content with only the subtitle. Other errors show
 * ErrorScreen with an update button and the view state's own loading flag. When listener is null,
 * onAction is null too.
 */
@Composable
fun SearchErrorStub(
    viewState: ErrorSearchViewState,
    listener: ErrorListeners?,
) {
    if (viewState.isPlaceholder) {
        NewEmptyResponseContent(emptyResponseSubtitle = viewState.subTitle)
    } else {
        ErrorScreen(
            title = viewState.title,
            subtitle = viewState.subTitle,
            buttonText = stringResource(R.string.lp_core_listing_android_update),
            isLoading = viewState.isLoading,
            onAction = listener?.onClick,
        )
    }
}
