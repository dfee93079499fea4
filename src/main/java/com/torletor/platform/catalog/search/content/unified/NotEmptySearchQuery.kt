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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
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
 * Builds the listing state with all click and analytics listeners for a non-empty query. It then
 * renders GoodsListing with category suggestions above the goods.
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
    val unifiedState = state.searchViewState
    val unifiedSearchState = state.unifiedSearchViewState
    val itemsState = unifiedSearchState.listingViewState
    // Captured for the share effect, which needs a Context.
    val context = LocalContext.current
    val canShowCustomQtyOnboarding = state.canShowCustomQtyOnboarding
    val errorSearchViewState = unifiedSearchState.errorSearchViewState
    // This when is used as an expression and has no else. Every ListingViewState subtype needs a
    // branch here, otherwise it stops compiling.
    val viewState = when (itemsState) {
        is ListingViewState.Items -> {
            val expSearchPlpSlider = state.expSearchPlpSlider
            // Null when there is no error view state. It is captured here so the error action
            // reports the value from this composition.
            val isPlaceholder = errorSearchViewState?.isPlaceholder
            // Two listener sets are built. productPreviewListeners drops product-shown and
            // fish-price clicks and has no slider, onboarding or player hooks. contentListeners
            // forwards all of these, so impressions and video come only from contentListeners.
            ListingViewStateWithListeners.Items(
                viewState = itemsState,
                listingRecommendationsViewState = itemsState.listingRecommendationsViewState,
                productPreviewListeners = ProductPreviewListeners(
                    onBodyClick = { onEffect(GoodsSearchEffect.ListingEffect.OnProductClick(it)) },
                    onCartListener = { onEffect(GoodsSearchEffect.ListingEffect.OnCartClicked(it)) },
                    onProductShown = {},
                    onAddToFavoritesExpListener = { onEffect(GoodsSearchEffect.OnAddToFavorites(it)) },
                    onShareClick = { onEffect(GoodsSearchEffect.ListingEffect.OnShareClick(context, it)) },
                    adultBatteryListeners = BatteryButtons.AdultBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnAdultConfirmClick(it))
                    },
                    blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnBlockedForSaleClick(it))
                    },
                    onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnOnlyPickupClick(it))
                    },
                    onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnOnlyDeliveryClick(it))
                    },
                    onRegularPriceOneFishClick = {},
                    onPromoPriceOneFishClick = {},
                    onOfferPriceOneFishClick = {},
                    onRemovePromoLabelClick = { onEffect(GoodsSearchEffect.ListingEffect.OnRemovePromoLabelClick(it)) },
                    similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {},
                    fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnFakeDoorClick(it))
                    },
                    customQtyButtonListener = BatteryButtons.CustomQtyButtonListener {
                        onEffect(GoodsSearchEffect.ListingEffect.OnCustomQtyClick(it))
                    },
                ),
                itemsListeners = ItemsListeners(onBoughtTogetherClick = {
                    onEffect(GoodsSearchEffect.ListingEffect.OnBoughtTogetherClick)
                }),
                contentListeners = ProductPreviewListeners(
                    onBodyClick = { onEffect(GoodsSearchEffect.ListingEffect.OnProductClick(it)) },
                    onCartListener = { onEffect(GoodsSearchEffect.ListingEffect.OnCartClicked(it)) },
                    onProductShown = { onEffect(GoodsSearchEffect.ListingEffect.OnProductShown(it)) },
                    onAddToFavoritesExpListener = { onEffect(GoodsSearchEffect.OnAddToFavorites(it)) },
                    onShareClick = { onEffect(GoodsSearchEffect.ListingEffect.OnShareClick(context, it)) },
                    adultBatteryListeners = BatteryButtons.AdultBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnAdultConfirmClick(it))
                    },
                    blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnBlockedForSaleClick(it))
                    },
                    onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnOnlyPickupClick(it))
                    },
                    onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnOnlyDeliveryClick(it))
                    },
                    onRegularPriceOneFishClick = { onEffect(GoodsSearchEffect.ListingEffect.OnRegularPriceFishClick) },
                    onPromoPriceOneFishClick = { onEffect(GoodsSearchEffect.ListingEffect.OnPromoPriceFishClick) },
                    onOfferPriceOneFishClick = { onEffect(GoodsSearchEffect.ListingEffect.OnOfferPriceFishClick) },
                    similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {},
                    onImageSliderScrolled = {
                        onEffect(GoodsSearchEffect.ListingEffect.OnImageSliderScrolled(it, expSearchPlpSlider))
                    },
                    fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
                        onEffect(GoodsSearchEffect.ListingEffect.OnFakeDoorClick(it))
                    },
                    customQtyButtonListener = BatteryButtons.CustomQtyButtonListener {
                        onEffect(GoodsSearchEffect.ListingEffect.OnCustomQtyClick(it))
                    },
                    onCustomQtyOnboardingShow = {
                        if (canShowCustomQtyOnboarding) {
                            onEffect(GoodsSearchEffect.ListingEffect.ShowCustomQtyOnboarding(it))
                        }
                    },
                    onGetPlayer = { pool.acquire(it) },
                    onReleasePlayer = { pool.release(it) },
                ),
                listStateLaunchedEffectListeners = ListStateLaunchedEffectListeners(
                    onGoodsVisibleRangeChanged = { range ->
                        onEffect(
                            GoodsSearchEffect.ListingEffect.OnGoodsVisibleRangeChanged(range)
                        )
                    },
                    onGoodsShown = { onEffect(GoodsSearchEffect.ListingEffect.OnGoodsShown) }
                ),
                isAdult = itemsState.isAdult,
                deliveryType = itemsState.deliveryType,
                bannerViewState = itemsState.bannerViewState,
                bannersListeners = remember {
                    // remember has no keys, so these listeners keep the onEffect captured in the
                    // first composition for as long as this call stays in the composition.
                    BannersListeners(
                        onBannersVisibleRangeChanged = { i ->
                            onEffect(
                                GoodsSearchEffect.ListingEffect.OnBannersVisibleRangeChanged(i)
                            )
                        },
                        onBannerShown = { onEffect(GoodsSearchEffect.ListingEffect.OnBannerShown) },
                        onSliderFullyShown = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.OnSliderFullyShown
                            )
                        },
                        onSliderSnapped = { i ->
                            onEffect(
                                GoodsSearchEffect.ListingEffect.OnSliderSnapped(
                                    i
                                )
                            )
                        }
                    )
                },
                singleBannerListeners = remember {
                    // Also not keyed, so the onEffect captured first is kept even if a new one is
                    // passed in later.
                    SingleBannerListeners(
                        onBannerVisibleRangeChanged = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.OnBannerVisibleRangeChanged
                            )
                        },
                        onBannerShown = { onEffect(GoodsSearchEffect.ListingEffect.OnBannerShown) },
                        onSingleBannerFullyShown = { onEffect(GoodsSearchEffect.ListingEffect.OnSingleBannerFullyShown) }
                    )
                },
                carouselSelectionViewState = itemsState.carouselSelectionViewState,
                carouselSelectionListeners = CarouselSelectionListeners(
                    onTabCLick = itemsState.carouselSelectionViewState?.selectionId?.let { selectionId ->
                        remember(selectionId, onEffect) {
                            {
                                onEffect(GoodsSearchEffect.ListingEffect.UpdateCarousel(selectionId))
                            }
                        }
                    },
                    onFiltersClick = { onEffect(GoodsSearchEffect.OnFilterClick) },
                    // Keyed only by the onboarding flag, the other captures are kept from the first composition
                    onProductPreviewListeners = remember(canShowCustomQtyOnboarding) {
                        ProductPreviewListeners(
                            onBodyClick = { onEffect(GoodsSearchEffect.ListingEffect.OnProductClick(it)) },
                            onCartListener = { onEffect(GoodsSearchEffect.ListingEffect.OnCartClicked(it)) },
                            onProductShown = { onEffect(GoodsSearchEffect.ListingEffect.OnProductShown(it)) },
                            onAddToFavoritesExpListener = { onEffect(GoodsSearchEffect.OnAddToFavorites(it)) },
                            onShareClick = { onEffect(GoodsSearchEffect.ListingEffect.OnShareClick(context, it)) },
                            adultBatteryListeners = BatteryButtons.AdultBatteryListeners {
                                onEffect(GoodsSearchEffect.ListingEffect.OnAdultConfirmClick(it))
                            },
                            blockedForSaleBatteryListeners = BatteryButtons.BlockedForSaleBatteryListeners {
                                onEffect(GoodsSearchEffect.ListingEffect.OnBlockedForSaleClick(it))
                            },
                            onlyPickupBatteryListeners = BatteryButtons.OnlyPickupBatteryListeners {
                                onEffect(GoodsSearchEffect.ListingEffect.OnOnlyPickupClick(it))
                            },
                            onlyDeliveryBatteryListeners = BatteryButtons.OnlyDeliveryBatteryListeners {
                                onEffect(GoodsSearchEffect.ListingEffect.OnOnlyDeliveryClick(it))
                            },
                            onRegularPriceOneFishClick = { onEffect(GoodsSearchEffect.ListingEffect.OnRegularPriceFishClick) },
                            onPromoPriceOneFishClick = { onEffect(GoodsSearchEffect.ListingEffect.OnPromoPriceFishClick) },
                            onOfferPriceOneFishClick = {},
                            similarGoodsButtonListener = BatteryButtons.SimilarGoodsButtonListener {},
                            fakeDoorBatteryListeners = BatteryButtons.FakeDoorBatteryListeners {
                                onEffect(GoodsSearchEffect.ListingEffect.OnFakeDoorClick(it))
                            },
                            customQtyButtonListener = BatteryButtons.CustomQtyButtonListener {
                                onEffect(GoodsSearchEffect.ListingEffect.OnCustomQtyClick(it))
                            },
                            onCustomQtyOnboardingShow = {
                                if (canShowCustomQtyOnboarding) {
                                    onEffect(GoodsSearchEffect.ListingEffect.ShowCustomQtyOnboarding(it))
                                }
                            },
                            onGetPlayer = { pool.acquire(it) },
                            onReleasePlayer = { pool.release(it) },
                        )
                    }
                ),
                supportsLoyaltyPoints = itemsState.supportsLoyaltyPoints,
                filtersOneClickPanelViewState = state.filtersOneClickPanelViewState,
                filtersOneClickListeners = remember {
                    // Not keyed, so a later onEffect is never seen by the filter chips.
                    FiltersOneClickListeners(
                        onClickAllDeliveryTypes = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.FiltersOneClickEffect.OnClickAllDeliveries
                            )
                        },
                        onClickPickup = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.FiltersOneClickEffect.OnClickPickup
                            )
                        },
                        onClickDelivery = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.FiltersOneClickEffect.OnClickDelivery
                            )
                        },
                        onClickPickupInstant = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.FiltersOneClickEffect.OnClickPickupInstant
                            )
                        },
                        onClickDeliveryInstant = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.FiltersOneClickEffect.OnClickDeliveryInstant
                            )
                        },
                        onClickDeliveryAsap = {
                            onEffect(
                                GoodsSearchEffect.ListingEffect.FiltersOneClickEffect.OnClickDeliveryAsap
                            )
                        },
                    )
                },
                errorListeners = ErrorListeners {
                    // isPlaceholder may be null, and OnErrorActionClick receives it unchanged.
                    onEffect(GoodsSearchEffect.ListingEffect.OnErrorActionClick(isPlaceholder))
                },
                expSearchPlpSlider = unifiedSearchState.expSearchPlpSlider,
            )
        }

        is ListingViewState.Error -> {
            // Same capture as in the Items branch: null when errorSearchViewState is absent.
            val isPlaceholder = errorSearchViewState?.isPlaceholder
            ListingViewStateWithListeners.Error(
                viewState = itemsState,
                errorListeners = ErrorListeners {
                    onEffect(GoodsSearchEffect.ListingEffect.OnErrorActionClick(isPlaceholder))
                })
        }

        is ListingViewState.Placeholder -> {
            // The placeholder reports OnPlaceholderShown through its listener and gets no error
            // handling.
            ListingViewStateWithListeners.Placeholder(
                viewState = itemsState,
                placeholderListeners = PlaceholderListeners {
                    onEffect(GoodsSearchEffect.ListingEffect.OnPlaceholderShown)
                },
                supportsLoyaltyPoints = itemsState.supportsLoyaltyPoints
            )
        }
    }
    // Visibility analytics run only while real items are shown, never for the error or placeholder
    // states.
    if (viewState is ListingViewStateWithListeners.Items) {
        VisibleItemsAnalyticsLaunchedEffect(
            placesListState,
            viewState.viewState.itemsRows,
            onVisibleRangeChanged = { range ->
                onEffect(
                    GoodsSearchEffect.ListingEffect.OnGoodsVisibleRangeChanged(range)
                )
            },
            onShown = { onEffect(GoodsSearchEffect.ListingEffect.OnGoodsShown) }
        )
        // Carousel analytics start only when the carousel has a non-null item list. They report
        // through the same OnGoodsVisibleRangeChanged and OnGoodsShown effects as the main list.
        viewState.carouselSelectionViewState?.items?.let { items ->
            VisibleItemsCarouselAnalyticsLaunchedEffect(
                carouselListState,
                items,
                onVisibleRangeChanged = { range ->
                    onEffect(
                        GoodsSearchEffect.ListingEffect.OnGoodsVisibleRangeChanged(range)
                    )
                },
                onShown = { onEffect(GoodsSearchEffect.ListingEffect.OnGoodsShown) }
            )
        }
    }
    // Keyed by the search text, so a new context is built only when the query changes. The first
    // two extra params are constant; only the search request varies.
    val cmsScreenContext = remember(unifiedState.searchText) {
        CmsScreenContext(
            type = CmsScreenType.SEARCH,
            extraParams = mapOf(
                "placeSelectionAddSource" to "SELECTION",
                "placeSelectionListingName" to "SEARCH",
                "placeSelectionSearchRequest" to unifiedState.searchText
            )
        )
    }
    val catalogNewWidgetsCmsEnabled = state.placesViewState.isCatalogNewWidgetsCmsEnabled
    // True only for an Items state whose CMS slots are non-null. Error and placeholder states
    // never count as having slots.
    val hasCmsSlots = (itemsState as? ListingViewState.Items)?.cmsPlaceListingRowSlots != null
    GoodsListing(
        content = {
            CategoriesSuggestions(
                onEffect = onEffect,
                categories = state.unifiedSearchViewState.categories,
                controller = controller,
                manager = manager
            )
        },
        cmsContent = if (catalogNewWidgetsCmsEnabled && hasCmsSlots) {
            {

            }
        } else null,
        listeners = viewState,
        placesListState = placesListState,
        carouselListState = carouselListState,
        transitionState = transitionState,
        painters = painters,
        backgroundColor = LocalAppColors.current.backgroundPrimary,
        dimension = dimension,
    )
}

/**
 * Renders one clickable row per category on a rounded card, in the list's order.
 */
@Composable
fun CategoriesSuggestions(
    onEffect: (GoodsSearchEffect) -> Unit,
    categories: List<Category>,
    controller: SoftwareKeyboardController?,
    manager: FocusManager
) {
    // An empty list renders nothing at all, not even the background box.
    if (categories.isEmpty()) return
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppColors.current.backgroundSecondary, RectangleShape),
    ) {
        // The 8dp bottom padding lets the secondary background of the outer box show below the
        // rounded primary card as a gap.
        Column(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundPrimary, RoundedCornerShape(20.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            categories.forEachIndexed { index, category ->
                val body = if (!category.parentName.isNullOrEmpty()) {
                    CellBodyCenter.Subtitled.TitleWithSubtitle(
                        title = category.name,
                        subtitle = category.parentName ?: ""
                    )
                } else {
                    CellBodyCenter.Title(title = category.name)
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Cells.Cell(
                        bodyParameters = CellBodyParameters(
                            start = CellBodyStart.SubcomposeAsyncImage(
                                imageUrl = category.imageWebUrl,
                                placeholderRes = R.drawable.lp_core_uikit_ic_category_placeholder_32,
                                imageSize = IconSize.Large,
                                { },
                                LocalAppShapes.current.smallestButtonShape,
                            ),
                            center = body,
                            end = CellBodyEnd.Icon(
                                painter = painterResource(id = R.drawable.lp_core_uikit_ic_chevron_right_24),
                                onClick = {
                                    manager.clearFocus()
                                    controller?.hide()
                                    onEffect(
                                        GoodsSearchEffect.ListingEffect.OnCategoryClick(
                                            category,
                                            index
                                        )
                                    )
                                }
                            ),
                            enabled = true
                        )
                    )
                    // Dividers go only between rows. Three categories give two dividers, and one
                    // category gives none.
                    if (index != categories.size - 1) HorizontalDivider()
                }
            }
        }
    }
}
