/*
 * Turns one GoodsListingState snapshot into the GoodsListingViewState the screen draws, combining
 * it with the fixed GoodsListingArguments, feature toggles from TogglesRepository and Android
 * resources. The class is itself a function type, so a caller can apply it to each emitted state,
 * and it keeps nothing between calls. Chips, category tiles, the goods grid or its error and
 * placeholder, the bottom sheet and the one-click filters panel are each built here or delegated
 * to ListingViewStateMapper and StampsBottomSheetViewStateMapper. The parts are then assembled in
 * one constructor call, and although the return type is nullable, every path shown returns a
 * value.
 */
package com.torletor.platform.catalog.listing

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.catalog.listing.viewstate.GoodsListingViewState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.listing.android.CmsPlaceListingRowSlot
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.platform.listing.android.filtersoneclick.getSortName
import com.torletor.platform.listing.android.filtersoneclick.toOneClickFilters
import com.torletor.platform.listing.android.uicatalog.getCategoryRows
import com.torletor.platform.listing.android.uicatalog.UiCatalogViewState
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpNewOfferNewUser
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds only injected collaborators; arguments stay fixed for the screen, while toggle values are
 * read again on every call, so two calls with the same state can still differ if a toggle changes.
 */
internal class GoodsListingStateToViewStateMapper(
    private val arguments: GoodsListingArguments,
    private val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    private val listingViewStateMapper: ListingViewStateMapper,
    private val context: Context,
    private val togglesRepository: TogglesRepository,
) : (GoodsListingState) -> GoodsListingViewState? {

    /**
     * Builds the parts in a fixed order and hands each one the same goodsItemsState and
     * chipsState, so the chips, list, bottom sheet and filters panel always reflect one snapshot.
     */
    @Suppress("LongMethod", "ComplexMethod")
    override fun invoke(state: GoodsListingState): GoodsListingViewState? {
        val deliveryType = state.deliveryType
        val stampsState = state.stampsState
        val bottomSheetState = stampsState.stampsBottomSheetState
        val commonError = state.commonError
        val categoryOpenMode = state.categoryOpenMode

        val goodsItemsState = state.goodsItemsState

        val chipsState = state.chipsState

        // These three arguments steer the mapping: parentId and brandId decide chip filtering,
        // brandId also drops the brand filter, and source decides tile visibility.
        val contextCategoryId = arguments.parentId
        val source = arguments.source
        val brandId = arguments.brandId

        // Filtering chips by id applies only on a listing with neither a parent category nor a
        // brand; otherwise filteredIds is null and every chip is kept.
        val filteredIds: List<String>? =
            if (contextCategoryId == null && brandId == null) {
                chipsState.filteredIds
            } else {
                null
            }

        // A null chip list becomes empty; with filteredIds ["a"] and chips a and b only a
        // survives, and an empty filteredIds list removes every chip.
        val chips = (
            chipsState.chips ?: emptyList()
            ).filter { if (filteredIds != null) filteredIds.contains(it.id) else true }

        // Category tiles can appear only in TILES open mode, and even then they stay hidden when
        // getCategoryRows produces no rows.
        val uiCatalogViewState = if (categoryOpenMode == GoodsListingState.CategoryOpenMode.TILES) {
            // Sources are matched by their position in SearchSource.
            when (source.ordinal) {
                // For source ordinals 3 and 4 the tiles are hidden whatever categories the state
                // holds.
                3,
                4,
                -> UiCatalogViewState(
                    categoryRows = persistentListOf(),
                    isVisible = false,
                )
                else -> {
                    val verticalCategoryRows = state.categories.getCategoryRows()
                    UiCatalogViewState(
                        categoryRows = verticalCategoryRows.toImmutableList(),
                        isVisible = verticalCategoryRows.isNotEmpty(),
                    )
                }
            }
        } else {
            UiCatalogViewState(
                categoryRows = persistentListOf(),
                isVisible = false,
            )
        }

        val isChipsInitLoading = chipsState.isInitLoading
        val isGoodsInitLoading = goodsItemsState.isInitLoading
        val isFirstPageLoading = goodsItemsState.isFirstPageLoading
        // Visibility is decided by ListingViewStateMapper from the filtered chips, both
        // init-loading flags, chip loading and whether a common error exists.
        val isChipsVisible = listingViewStateMapper.isChipsVisible(
            chips,
            isChipsInitLoading,
            isGoodsInitLoading,
            chipsState.isChipsLoading,
            commonError != null,
        )

        // Flag to show CMS places on Catalog listing page.
        // Disabled for recently seen products page.
        val isCmsEnabled = togglesRepository.expCatalogNewWidgetsCms() &&
            arguments.listingName != GoodsListingName.RECENTLY_SEEN

        val recommendations = state.listingRecommendationsState

        // Title fallback: a non-empty arguments.appBarText, else a non-empty state.categoryName,
        // else subcategoryName, else categoryName from categoryInfoState, else an empty string; an
        // empty but non-null subcategoryName still wins over categoryName.
        val appBarText = arguments.appBarText.ifEmpty { state.categoryName }.ifEmpty {
            state.categoryInfoState.run { subcategoryName ?: categoryName ?: "" }
        }

        // Exactly one list state is produced: an error view when commonError is set, the goods
        // grid when goods exist or the first page is loading, and otherwise a placeholder.
        val goodsRegularListState = if (commonError != null) {
            listingViewStateMapper.getErrorViewState(
                isFirstPageLoading,
                commonError,
            )
        } else if (!goodsItemsState.updatedGoodsWithAnimation.isNullOrEmpty() || isFirstPageLoading) {
            val isAdult = state.isAdult
            // Sources are matched by their position in SearchSource.
            val isUseCmsMasterRefsItems = when (source.ordinal) {
                0, 1, 3, 4, 17 -> true
                else -> false
            }
            val availableStamps = stampsState.availableStamps
            val bigSkusAvailable = arguments.bigSkusAvailable

            val carouselSelectionState = state.carouselSelectionState

            val totalGoodsPluralText =
                context.resources.getQuantityString(
                    R.plurals.lp_catalog_goods_plural,
                    /*quantity = */ goodsItemsState.totalItemsCount,
                    /*formatArgs = */ goodsItemsState.totalItemsCount,
                )

            // Recommendations are switched off whenever CMS places are on, so the two never show
            // together; with CMS on, each GUID in CmsPlaceGuids.Listing.rows becomes one slot,
            // otherwise slots are null. The grid always has two columns and zero prices show only
            // for adult listings.
            listingViewStateMapper.getGoodsViewState(
                items = goodsItemsState.updatedGoodsWithAnimation,
                localGoods = goodsItemsState.localGoods,
                recommendationsState = recommendations,
                bannersState = state.bannersState,
                isRecommendationsEnabled = !isCmsEnabled,
                isDataLoaded = !isFirstPageLoading,
                isToastEnabled = false,
                multiBoxStatus = false,
                loadingItem = goodsItemsState.nextPageLoadingItemType,
                itemsColumnsNumber = 2,
                areZeroPricesShown = isAdult,
                isBigSkuEnabled = bigSkusAvailable,
                deliveryType = deliveryType,
                carouselSelectionState = carouselSelectionState,
                needScrollItemsToTop = goodsItemsState.needScrollItemsToTop,
                isShowTilesAsFirst = categoryOpenMode == GoodsListingState.CategoryOpenMode.TILES,
                cmsPlaceListingRowSlots = if (isCmsEnabled) CmsPlaceGuids.Listing.rows.map {
                    CmsPlaceListingRowSlot(placeId = it)
                } else null,
            )
        } else {
            // Reached with no goods and nothing loading; a null newFilterSettings becomes empty,
            // so the placeholder always receives a value.
            val newFilterSettings = goodsItemsState.newFilterSettings.orEmpty()
            listingViewStateMapper.getPlaceholderViewState(newFilterSettings)
        }

        // The isToastEnabled slot carries the multiline chips toggle, sorting shows only while
        // chips are expanded, and goods init loading is passed as the listing-loading flag.
        val goodsListingChipsViewState = listingViewStateMapper.getChipsViewState(
            chips,
            chipsState.selectedId,
            chipsState.isChipsLoading,
            /* isListingLoading = */ goodsItemsState.isInitLoading,
            chipsState.chipsSelectingInProcess,
            isChipsVisible,
            isToastEnabled = togglesRepository.isMultilineChipsEnabled(),
            isSortingEnabled = chipsState.isExpand,
        )

        // The body follows bottomSheetDataState regardless of isShow, so a body is built even
        // while the sheet is hidden.
        val goodsListingBottomSheetViewState = GoodsListingViewState.BottomSheetViewState(
            isShow = state.isShowBottomSheet,
            body = when (val dataState = state.bottomSheetDataState) {
                is GoodsListingState.BottomSheetDataState.Stamps -> {
                    val selectedGoodsId = bottomSheetState.selectedGoodsId
                    // If the selected goods id is found in the listing, the stamps mapper receives
                    // the listing goods; otherwise it falls back to the goods of
                    // carouselSelectionState, which may be null.
                    val updatedGoodsInList = goodsItemsState.updatedGoodsWithAnimation?.find {
                        it.goods.id == selectedGoodsId
                    }

                    GoodsListingViewState.BottomSheetViewState.Body.StampsBottomSheetViewState(
                        state = stampsBottomSheetViewStateMapper.map(
                            goodsWithAnimation = if (updatedGoodsInList != null) {
                                goodsItemsState.updatedGoodsWithAnimation
                            } else {
                                state.carouselSelectionState?.goods
                            },
                            state = bottomSheetState,
                        ),
                    )
                }
                is GoodsListingState.BottomSheetDataState.Advert -> {
                    // Only the message comes from the data state; the title is always the fixed
                    // string resource.
                    GoodsListingViewState.BottomSheetViewState.Body.AdvertBottomSheetViewState(
                        title = context.getString(R.string.lp_core_palette_lenta_online_advertising),
                        message = dataState.message,
                    )
                }
            },
        )

        val filterState = state.filtersState
        val sortingState = state.sortingState

        val isShowAppBarIcons = arguments.needShowIconsInAppBar
        val isDiscountFilterEnabled = state.isDiscountFilterEnabled
        val isDiscountFilterApplied = state.isDiscountFilterApplied
        val isAdult = state.isAdult
        val supportsLoyaltyPoints = state.supportsLoyaltyPoints
        val isAuthorized = state.isAuthorized

        val isFromBrandListing = brandId != null
        // True when the goods list is null or empty, so the filters panel is enabled only when
        // goods exist and arguments.onlyViewMode() is false.
        val hasUpdatedGoodsWithAnimation = goodsItemsState.updatedGoodsWithAnimation.isNullOrEmpty()
        val newFilters = filterState.newFilters
        val hasNewFilters = !newFilters.isNullOrEmpty()
        // Both the related and the also-buy carousel types mark the panel as a related listing.
        val isRelatedCarousel = arguments.fromCarouselType == FromCarouselType.GOODS_DETAIL_RELATED ||
            arguments.fromCarouselType == FromCarouselType.GOODS_DETAIL_ALSO_BUY
        val isFiltersEnabled = !hasUpdatedGoodsWithAnimation && !arguments.onlyViewMode()
        val isFiltersApplied = hasNewFilters

        // Sorting stays visible in every case.
        val isFiltersWithClearSortVisible = true
        // Sorting-only mode needs goods to be present and newFilters to be null or empty; with ten
        // goods and no filters it is true, while any filter entry makes it false.
        val isFiltersViewPlaceholderVisible = !hasUpdatedGoodsWithAnimation && hasNewFilters.not()

        val sortString = getSortName(sortingState.sortType, context)
        // On a brand listing, entries keyed "brand" are dropped before conversion; a null
        // newFilters map yields an empty persistent list.
        val oneClickFilters = newFilters
            ?.filter { if (isFromBrandListing) it.key != "brand" else true }
            ?.toOneClickFilters(context) ?: persistentListOf()
        val panelViewState = FiltersOneClickPanelViewState(
            isRelatedOrAlsoBuyListing = isRelatedCarousel,
            isVisible = isFiltersEnabled,
            isFiltersVisible = isFiltersApplied,
            isSortingVisible = isFiltersWithClearSortVisible,
            isOnlySortingVisible = isFiltersViewPlaceholderVisible,
            sortingName = sortString,
            filters = oneClickFilters,
        )

        val isCatalogAiSearchEndPointEnabled = togglesRepository.catalogAiSearchEndpointEnabled()
        // One toggle is read twice: TEST_B hides the offer and TEST_A shows it, so at most one
        // flag is true, and any other value leaves both false.
        val isOASwipeEnabled = togglesRepository.expNewOfferNewUserV1() == ExpNewOfferNewUser.TEST_B
        val isOATapEnabled = togglesRepository.expNewOfferNewUserV1() == ExpNewOfferNewUser.TEST_A
        val canShowCustomQtyOnboarding = state.canShowCustomQtyOnboarding
        val cmsPlacesPageKey = state.cmsPlacesPageKey

        // Analytics parameters for CMS place selection: the add source and listing name are
        // constant, while the category and subcategory ids and names are null when the arguments
        // carry no analytics data.
        val fullPath = mapOf(
            "placeSelectionAddSource" to "SELECTION",
            "placeSelectionListingName" to "CATALOG",

            "placeSelectionCategoryId" to arguments.categoryAnalytics?.id,
            "placeSelectionCategory" to arguments.categoryAnalytics?.name,
            "placeSelectionSubcategoryId" to arguments.subcategoryAnalytics?.id,
            "placeSelectionSubcategory" to arguments.subcategoryAnalytics?.name,
        )

        return GoodsListingViewState(
            isAuthorized = isAuthorized,
            appBarText = appBarText,
            isDiscountFilterEnabled = isDiscountFilterEnabled,
            isDiscountFilterApplied = isDiscountFilterApplied,
            chipsViewState = goodsListingChipsViewState,
            bottomSheetViewState = goodsListingBottomSheetViewState,
            needShowIconsInAppBar = isShowAppBarIcons,
            isAdult = isAdult,
            deliveryType = deliveryType,
            supportsLoyaltyPoints = supportsLoyaltyPoints,
            uiCatalogViewState = uiCatalogViewState,
            isCatalogAiSearchEnabled = isCatalogAiSearchEndPointEnabled,
            isHideOffer = isOASwipeEnabled,
            isShowOffer = isOATapEnabled,
            canShowCustomQtyOnboarding = canShowCustomQtyOnboarding,
            isCatalogNewWidgetsCmsEnabled = isCmsEnabled,
            cmsPlacesPageKey = cmsPlacesPageKey,
            cmsPlaceSelectionAnalyticsParams = fullPath,
            filtersOneClickPanelViewState = panelViewState,
            listingViewState = goodsRegularListState,
            subscriptionCatalogBanner = state.subscriptionCatalogBanner,
        )
    }
}
