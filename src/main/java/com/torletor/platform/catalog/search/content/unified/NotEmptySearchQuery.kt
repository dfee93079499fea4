/*
 * Builds the non-empty search results screen: it turns the search view state into a listing that
 * has user-action listeners attached, and renders that listing with a search header.
 * NotEmptySearchQuery reads unifiedSearchViewState.listingViewState and picks one of three wrapped
 * variants (Items, Error or Placeholder). Each listener in these variants sends a
 * GoodsSearchEffect back through onEffect. For the Items variant it also starts visibility
 * analytics for the main list and the carousel. It then passes everything, with a CMS screen
 * context keyed by the search text, to GoodsListing. CategoriesSuggestions draws category rows
 * with dividers and a chevron click action. It returns early when there is nothing to show.
 */
package com.torletor.platform.catalog.search.content.unified

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.search.AdultRequestListener
import com.torletor.platform.catalog.search.ClearFilterListener
import com.torletor.platform.catalog.search.ClearFiltersListener
import com.torletor.platform.catalog.search.FakeDoorPressedListener
import com.torletor.platform.catalog.search.FavoritesClickListener
import com.torletor.platform.catalog.search.OnlyDeliverySheetListener
import com.torletor.platform.catalog.search.OnlyPickupSheetListener
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda26
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda27
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda28
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda30
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda33
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda34
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda36
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda40
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda41
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda42
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda43
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda44
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda46
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda47
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda48
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda49
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda50
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda51
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda52
import com.torletor.platform.catalog.search.SearchListingListenersCreatorLambda53
import com.torletor.platform.catalog.search.SearchListingListenersLambda20
import com.torletor.platform.catalog.search.SearchListingListenersLambda22
import com.torletor.platform.catalog.search.SearchListingListenersLambda23
import com.torletor.platform.catalog.search.SearchListingListenersLambda24
import com.torletor.platform.catalog.search.SearchListingListenersLambda25
import com.torletor.platform.catalog.search.SearchListingListenersLambda55
import com.torletor.platform.catalog.search.SearchListingListenersLambda58
import com.torletor.platform.catalog.search.SearchListingListenersLambda59
import com.torletor.platform.catalog.search.SearchListingListenersLambda60
import com.torletor.platform.catalog.search.SearchListingListenersLambda61
import com.torletor.platform.catalog.search.SearchListingListenersLambda62
import com.torletor.platform.catalog.search.SearchListingListenersLambda64
import com.torletor.platform.catalog.search.SearchListingListenersLambda65
import com.torletor.platform.catalog.search.SearchListingListenersLambda66
import com.torletor.platform.catalog.search.SearchListingListenersLambda67
import com.torletor.platform.catalog.search.SearchListingListenersLambda68
import com.torletor.platform.catalog.search.SearchListingListenersLambda69
import com.torletor.platform.catalog.search.SearchListingListenersLambda70
import com.torletor.platform.catalog.search.SearchListingListenersLambda71
import com.torletor.platform.catalog.search.SearchListingListenersLambda72
import com.torletor.platform.catalog.search.SearchListingListenersLambda73
import com.torletor.platform.catalog.search.SearchListingListenersLambda77
import com.torletor.platform.catalog.search.SearchListingListenersLambda78
import com.torletor.platform.catalog.search.SearchListingListenersLambda79
import com.torletor.platform.catalog.search.ToFilterOneClickListener
import com.torletor.platform.catalog.search.ToGoodsDetailsListener
import com.torletor.platform.catalog.search.GoodsSearchViewState
import com.torletor.platform.catalog.search.content.parts.HorizontalDivider
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenType
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.BannersListeners
import com.torletor.platform.listing.android.CarouselSelectionListeners
import com.torletor.platform.listing.android.ErrorListeners
import com.torletor.platform.listing.android.GoodsListing
import com.torletor.platform.listing.android.ItemsListeners
import com.torletor.platform.listing.android.ListStateLaunchedEffectListeners
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateWithListeners
import com.torletor.platform.listing.android.PlaceholderListeners
import com.torletor.platform.listing.android.ProductPreviewListeners
import com.torletor.platform.listing.android.SingleBannerListeners
import com.torletor.platform.listing.android.VisibleItemsAnalyticsLaunchedEffect
import com.torletor.platform.listing.android.VisibleItemsCarouselAnalyticsLaunchedEffect
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.BatteryButtons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.IconSize
import com.torletor.uikit.components.productpreview.MaxiVerticalProductPreviewPainters
import com.torletor.uikit.components.productpreview.video.PlayerPool

/**
 * Renders the search listing for a query. It does not change state itself: every user action
 * becomes a GoodsSearchEffect passed to onEffect. placesListState drives the main rows and their
 * analytics, and carouselListState drives the carousel and its analytics. dimension becomes the
 * listing spacing, and pool supplies video players to the product previews through getPlayer and
 * releasePlayer.
 */
@Composable
fun NotEmptySearchQuery(
    onEffect: (GoodsSearchEffect) -> Unit,
    searchQuery: String?,
    state: GoodsSearchViewState,
    placesListState: LazyListState,
    carouselListState: LazyListState,
    transitionState: MutableTransitionState<Boolean>,
    painters: MaxiVerticalProductPreviewPainters,
    controller: SoftwareKeyboardController?,
    manager: FocusManager,
    dimension: Dp,
    pool: PlayerPool
) {
    // searchViewState is read here only for searchText, which keys and fills the CMS screen
    // context further down.
    val unifiedState = state.searchViewState
    val unifiedSearchState = state.unifiedSearchViewState
    // The runtime type of this listing state alone decides which listener bundle is built and
    // whether analytics run.
    val itemsState = unifiedSearchState.listingViewState
    val context = LocalContext.current
    // One flag feeds two places: customQtyShowOnboarding in the main preview listeners and in the
    // carousel listeners. It is also the remember key that rebuilds the carousel listeners.
    val canShowCustomQtyOnboarding = state.canShowCustomQtyOnboarding
    // This may be null. In that case isPlaceholder in both the Items and Error branches is null
    // rather than false, and it is passed to the error listener as such.
    val errorSearchViewState = unifiedSearchState.errorSearchViewState
    // The when has no else branch and is used as a value, so its three branches must cover every
    // ListingViewState case. A new subtype would need a branch here.
    val viewState = when (itemsState) {
        is ListingViewState.Items -> {
            // This flag from the root state feeds only viewProductImages. The listing's own
            // expSearchPlpSlider, at the end of this branch, is read from unifiedSearchState
            // instead.
            val expSearchPlpSlider = state.expSearchPlpSlider
            val isPlaceholder = errorSearchViewState?.isPlaceholder
            // The Items variant carries three separate ProductPreviewListeners bundles. The first
            // is for the recommendations block, the second for the main result rows, and the
            // third, inside carouselSelectionListeners, for the carousel. They map the same kinds
            // of actions to different effect builders, so a click is reported according to where
            // it happened. chipsViewState is always null on this screen.
            ListingViewStateWithListeners.Items(
                viewState = itemsState,
                listingRecommendationsViewState = itemsState.listingRecommendationsViewState,
                listingRecommendationsListeners = ProductPreviewListeners(
                    onPreviewClickListener = SearchListingListenersCreatorLambda42(onEffect)::invoke,
                    adultPreviewClickListener = SearchListingListenersCreatorLambda43(onEffect)::invoke,
                    onLikeClick = FavoritesClickListener(onEffect),
                    waresBatteryListeners = SearchListingListenersCreatorLambda50(onEffect)::invoke,
                    outOfStockBatteryListeners = SearchListingListenersCreatorLambda51(context, onEffect)::invoke,
                    adultBatteryListeners = BatteryButtons.AdultBatteryListeners(SearchListingListenersCreatorLambda49(onEffect)::invoke),
                    blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(SearchListingListenersCreatorLambda36(onEffect)::invoke),
                    onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(OnlyPickupSheetListener(onEffect)),
                    onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(OnlyDeliverySheetListener(onEffect)),
                    onAnimationEnded = SearchListingListenersCreatorLambda52(onEffect)::invoke,
                    onQuantityDiscountClickListener = SearchListingListenersCreatorLambda33()::invoke,
                    itemsShown = { onEffect(GoodsSearchEffect.Items.GoodsVisibleRecommendation(it)) },
                    similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(SearchListingListenersCreatorLambda34()::invoke),
                    fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(SearchListingListenersCreatorLambda40(onEffect)::invoke),
                    customQtyClickListener = BatteryButtons.CustomQtyButtonListener(SearchListingListenersCreatorLambda41(onEffect)::invoke),
                ),
                chipsViewState = null,
                listeners = ItemsListeners(onNextPageErrorClick = SearchListingListenersCreatorLambda48(onEffect)::invoke),
                productPreviewListeners = ProductPreviewListeners(
                    onPreviewClickListener = ToGoodsDetailsListener(onEffect),
                    adultPreviewClickListener = AdultRequestListener(onEffect),
                    onLikeClick = FavoritesClickListener(onEffect),
                    waresBatteryListeners = SearchListingListenersLambda68(onEffect),
                    outOfStockBatteryListeners = SearchListingListenersLambda69(context, onEffect),
                    adultBatteryListeners = BatteryButtons.AdultBatteryListeners(SearchListingListenersLambda67(onEffect)),
                    blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(SearchListingListenersLambda58(onEffect)),
                    onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(SearchListingListenersLambda59(onEffect)),
                    onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(SearchListingListenersLambda60(onEffect)),
                    onAnimationEnded = SearchListingListenersLambda70(onEffect),
                    onQuantityDiscountClickListener = SearchListingListenersLambda71(onEffect),
                    onAdvertLabelClick = SearchListingListenersLambda72(onEffect),
                    similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(SearchListingListenersLambda61()),
                    viewProductImages = SearchListingListenersLambda73(onEffect, expSearchPlpSlider),
                    fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(SearchListingListenersLambda62(onEffect)),
                    customQtyClickListener = BatteryButtons.CustomQtyButtonListener {
                        // A custom quantity click in a main result row emits Items.CustomQtyClick.
                        // The same click in the carousel emits CustomQtySelectionClick, so the two
                        // sources stay distinguishable.
                        onEffect(GoodsSearchEffect.Items.CustomQtyClick(it))
                    },
                    customQtyShowOnboarding = SearchListingListenersLambda55(onEffect, canShowCustomQtyOnboarding),
                    getPlayer = { pool.acquire(it) },
                    releasePlayer = { pool.release(it) },
                ),
                listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                    onItemsScrolledToTopProgrammatically = SearchListingListenersLambda22(onEffect),
                    onItemsScrolledToBottom = SearchListingListenersLambda23(onEffect)
                ),
                isAdult = unifiedSearchState.suggestionsFavoritesItemsViewState.isAdult,
                deliveryType = itemsState.deliveryType,
                bannerViewState = itemsState.bannerViewState,
                bannersListeners = remember {
                    // remember with no keys creates this bundle once and reuses it on every
                    // recomposition, so it keeps the onEffect captured at the first composition.
                    BannersListeners(
                        onScrolled = SearchListingListenersLambda25(onEffect),
                        onVisibilityBannerChanged = SearchListingListenersCreatorLambda26(onEffect)::invoke,
                        onBannerClick = SearchListingListenersCreatorLambda27(onEffect)::invoke,
                        onLabelClick = SearchListingListenersCreatorLambda28(onEffect)::invoke
                    )
                },
                singleBannerListeners = remember {
                    // Built once, like the banners bundle. Banner-shown events from a single
                    // banner are accepted and ignored, while banner and label clicks are
                    // forwarded.
                    SingleBannerListeners(
                        onBannerShown = { _, _ -> },
                        onBannerClick = SearchListingListenersCreatorLambda46(onEffect)::invoke,
                        onLabelClick = SearchListingListenersCreatorLambda47(onEffect)::invoke
                    )
                },
                carouselSelectionViewState = itemsState.carouselSelectionViewState,
                carouselSelectionListeners = CarouselSelectionListeners(
                    onCarouselSelectionsAllClick = itemsState.carouselSelectionViewState?.selectionId?.let { selectionId ->
                        remember(selectionId, onEffect) { SearchListingListenersLambda20(selectionId, onEffect) }
                    },
                    onCarouselSelectionsShown = { onEffect(GoodsSearchEffect.CarouselSelectionShown) },
                    // Keyed only by the onboarding flag, the other captures are kept from the first composition
                    carouselListeners = remember(canShowCustomQtyOnboarding) {
                        // Example: if canShowCustomQtyOnboarding changes from true to false, this
                        // whole bundle is rebuilt, and customQtyShowOnboarding now receives false.
                        // A later recomposition with the flag still false reuses that instance.
                        ProductPreviewListeners(
                            onPreviewClickListener = SearchListingListenersLambda64(onEffect),
                            adultPreviewClickListener = SearchListingListenersLambda65(onEffect),
                            onLikeClick = SearchListingListenersLambda66(onEffect),
                            waresBatteryListeners = SearchListingListenersCreatorLambda30(onEffect)::invoke,
                            outOfStockBatteryListeners = SearchListingListenersCreatorLambda51(context, onEffect)::invoke,
                            adultBatteryListeners = BatteryButtons.AdultBatteryListeners(SearchListingListenersLambda67(onEffect)),
                            blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners(SearchListingListenersLambda77(onEffect)),
                            onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners(SearchListingListenersLambda78(onEffect)),
                            onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners(SearchListingListenersLambda79(onEffect)),
                            onAnimationEnded = SearchListingListenersCreatorLambda52(onEffect)::invoke,
                            onQuantityDiscountClickListener = SearchListingListenersCreatorLambda53(onEffect)::invoke,
                            similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener(SearchListingListenersCreatorLambda44()::invoke),
                            fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners(FakeDoorPressedListener(onEffect)),
                            customQtyClickListener = BatteryButtons.CustomQtyButtonListener {
                                // Carousel custom quantity clicks use the selection-specific
                                // effect, unlike the main rows above.
                                onEffect(GoodsSearchEffect.CustomQtySelectionClick(it))
                            },
                            customQtyShowOnboarding = SearchListingListenersLambda55(onEffect, canShowCustomQtyOnboarding),
                            getPlayer = { pool.acquire(it) },
                            releasePlayer = { pool.release(it) },
                        )
                    }
                ),
                supportsLoyaltyPoints = state.supportsLoyaltyPoints,
                filtersOneClickPanelViewState = state.filtersOneClickPanelViewState,
                filtersOneClickListeners = remember {
                    // Built once and never rebuilt. Filter and sort buttons, the one-click filter
                    // chips, their clear action and the category filter with its clear action all
                    // map directly to navigation or clearing effects.
                    FiltersOneClickListeners(
                        onFiltersClick = { onEffect(GoodsSearchEffect.Navigate.ToFilters) },
                        onSortingClick = { onEffect(GoodsSearchEffect.Navigate.ToSort) },
                        onFilterClick = ToFilterOneClickListener(onEffect),
                        onClearFilterClick = ClearFilterListener(onEffect),
                        onFilterCategoryClick = { onEffect(GoodsSearchEffect.Navigate.ToCategoryFilter) },
                        onFilterCategoryClearClick = { onEffect(GoodsSearchEffect.ClearCategoryFilter) },
                    )
                },
                errorListeners = ErrorListeners(SearchListingListenersLambda24(onEffect, isPlaceholder)),
                expSearchPlpSlider = unifiedSearchState.expSearchPlpSlider,
            )
        }

        is ListingViewState.Error -> {
            // The listener is built the same way as errorListeners in the Items branch, so an
            // error shown as a full state and an error shown inside the items list react with the
            // same isPlaceholder value.
            val isPlaceholder = errorSearchViewState?.isPlaceholder
            ListingViewStateWithListeners.Error(
                viewState = itemsState,
                listeners = ErrorListeners(SearchListingListenersLambda24(onEffect, isPlaceholder))
            )
        }

        is ListingViewState.Placeholder -> {
            // The placeholder variant gets only a clear-filters action and the loyalty points
            // flag. No product, banner or carousel listeners exist in this state.
            ListingViewStateWithListeners.Placeholder(
                viewState = itemsState,
                listeners = PlaceholderListeners(ClearFiltersListener(onEffect)),
                supportsLoyaltyPoints = state.supportsLoyaltyPoints
            )
        }
    }
    // Visibility analytics run only for the Items variant, because Error and Placeholder carry no
    // item rows to track.
    if (viewState is ListingViewStateWithListeners.Items) {
        // This watches the main list state against the current item rows. It has two separate
        // loggers: one for ordinary visible goods and one for the events the Fd-named lambda
        // reports.
        VisibleItemsAnalyticsLaunchedEffect(
            placesListState,
            viewState.viewState.itemsRows,
            logEvent = NotEmptySearchQueryGoodsVisibleLambda(onEffect),
            logFdEvent = NotEmptySearchQueryFdGoodsVisibleLambda(onEffect)
        )
        // Carousel analytics start only when the carousel has a non-null item list. They report
        // through the selection visibility effects.
        viewState.carouselSelectionViewState?.items?.let { items ->
            VisibleItemsCarouselAnalyticsLaunchedEffect(
                carouselListState,
                items,
                logEvent = NotEmptySearchQueryGoodsSelectionVisibleLambda(onEffect),
                logFdEvent = NotEmptySearchQueryFdGoodsSelectionVisibleLambda(onEffect)
            )
        }
    }
    // The context is rebuilt only when searchText changes. For example, searching for one term and
    // then another gives two different contexts, while recompositions with unchanged text reuse
    // the existing map. The search text is passed as the search request parameter, next to the
    // fixed source and listing name values.
    val cmsScreenContext = remember(unifiedState.searchText) {
        CmsScreenContext(
            screenType = CmsScreenType.SEARCH,
            params = mapOf(
                "placeSelectionAddSource" to "SELECTION",
                "placeSelectionListingName" to "SEARCH",
                "placeSelectionSearchRequest" to unifiedState.searchText
            )
        )
    }
    // The custom item content below is used only when this CMS widgets flag is on and the listing
    // has CMS row slots.
    val catalogNewWidgetsCmsEnabled = state.placesViewState.isCatalogNewWidgetsCmsEnabled
    // The safe cast makes this false for the Error and Placeholder states. Example: an Error
    // listing state casts to null, null is not non-null, so hasCmsSlots is false and itemContent
    // is null.
    val hasCmsSlots = (itemsState as? ListingViewState.Items)?.cmsPlaceListingRowSlots != null
    // The header builds a NotEmptySearchQueryContentLambda from the current state and calls it
    // immediately each time the header composes. listeners receives the variant chosen above, so
    // GoodsListing gets the matching view state and listeners together. itemContent is non-null
    // only when both CMS conditions hold, and null otherwise.
    GoodsListing(
        header = { NotEmptySearchQueryContentLambda(state, cmsScreenContext, onEffect, controller, manager, searchQuery)() },
        itemContent = if (catalogNewWidgetsCmsEnabled && hasCmsSlots) {
            { _, _ ->

            }
        } else null,
        listeners = viewState,
        listState = placesListState,
        secondaryListState = carouselListState,
        transitionState = transitionState,
        painters = painters,
        color = LocalAppColors.current.backgroundPrimary,
        spacing = dimension,
    )
}

/**
 * Draws one cell per category inside a rounded card. Each cell has the category image, its name
 * (with the parent name as a subtitle when one exists) and a chevron. The chevron's click action
 * is built from the focus manager, the keyboard controller, onEffect, the category and its
 * position in the list.
 */
@Composable
fun CategoriesSuggestions(
    onEffect: (GoodsSearchEffect) -> Unit,
    categories: List<Category>,
    controller: SoftwareKeyboardController?,
    manager: FocusManager
) {
    // With no categories nothing is drawn at all, not even the background box or the card's bottom
    // gap.
    if (categories.isEmpty()) return
    // The outer box paints the secondary background edge to edge, and the rounded card sits on top
    // of it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
    ) {
        // The padding comes before the background in the modifier chain, so the primary rounded
        // background stops 8dp above the box bottom. That 8dp strip below the card shows the
        // secondary color.
        Column(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // index is used both for the click action and to tell whether the current row is the
            // last one.
            categories.forEachIndexed { index, category ->
                val body = if (!category.parentName.isNullOrEmpty()) {
                    // This branch runs only when parentName is neither null nor empty, so the
                    // subtitle is always the parent name here. Example: a category with a parent
                    // name gets a title and subtitle, while one with a null or empty parent gets
                    // the title-only body.
                    CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = category.name,
                        subtitle = category.parentName ?: ""
                    )
                } else {
                    CellBodyCenter.Title(title = category.name)
                }
                // Each category gets its own column, so the cell and its optional divider stack
                // together in one unit.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The image is requested from imageWebUrl, with null turned into an empty
                    // string by orEmpty. A category placeholder drawable and a large icon size are
                    // passed with it. Only the chevron at the end carries the click action, and
                    // the cell is always enabled.
                    Cells.Cell(
                        parameters = CellBodyParameters(
                            bodyStart = CellBodyStart.SubcomposeAsyncImage(
                                iconUrl = category.imageWebUrl.orEmpty(),
                                placeholder = R.drawable.lp_core_uikit_ic_category_placeholder_32,
                                iconSize = IconSize.Large,
                                { Color.Unspecified },
                                LocalAppShapes.current.smallestButtonShape,
                            ),
                            bodyCenter = body,
                            bodyEnd = CellBodyEnd.Icon(
                                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                                onClick = NotEmptySearchQueryCategoryClickLambda(manager, controller, onEffect, category, index)
                            ),
                            enabled = true
                        )
                    )
                    // Dividers go only between rows. Example: with three categories, dividers
                    // follow index 0 and index 1 but not index 2. A single category gets none.
                    if (index != categories.size - 1) HorizontalDivider()
                }
            }
        }
    }
}
