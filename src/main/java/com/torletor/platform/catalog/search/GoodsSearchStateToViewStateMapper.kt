/*
 * Turns a GoodsSearchState snapshot into the GoodsSearchViewState drawn by the search screen,
 * combining state fields with feature toggles read from TogglesRepository and strings from the
 * Android context. invoke builds the search bar, AI search, stamps bottom sheet, discount filter,
 * new-offer and places parts itself, then calls the private extensions for the one-click filters
 * panel and the unified search block. The unified block calls mapListing and
 * mapErrorSearchViewState, and mapListing calls mapErrorSearchViewState again, so the error state
 * is computed twice per pass from the same input. Nothing is stored between calls: each result
 * depends only on the given state, the toggles, context strings and cartCache.
 */
package com.torletor.platform.catalog.search

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.CartCache
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.cms.constructor.core.models.places.CmsPlaceGuids
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.android.mapper.StampsBottomSheetViewStateMapper
import com.torletor.platform.listing.android.CmsPlaceListingRowSlot
import com.torletor.platform.listing.android.ErrorSearchViewState
import com.torletor.platform.listing.android.ListingErrorTextFormatter
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateMapper
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.platform.listing.android.filtersoneclick.getSortName
import com.torletor.platform.listing.android.filtersoneclick.toOneClickFilters
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.toggle.values.ExpNewOfferNewUser
import com.torletor.uikit.components.suggests.FlowRowClosableSuggestsViewState
import com.torletor.uikit.components.suggests.TextSuggest
import com.torletor.uikit.components.suggests.TextSuggestsViewState
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Implements the function type (GoodsSearchState) -> GoodsSearchViewState, so an instance can be
 * passed or invoked wherever such a function is expected.
 */
internal class GoodsSearchStateToViewStateMapper(
    private val listingViewStateMapper: ListingViewStateMapper,
    private val goodsToVerticalProductPreviewMapper: GoodsToVerticalProductPreviewMapper,
    private val stampsBottomSheetViewStateMapper: StampsBottomSheetViewStateMapper,
    private val context: Context,
    private val errorTextFormatter: ListingErrorTextFormatter,
    private val togglesRepository: TogglesRepository,
    private val cartCache: CartCache
) : (GoodsSearchState) -> GoodsSearchViewState {

    override fun invoke(state: GoodsSearchState): GoodsSearchViewState {
        // Inside this with block the state's properties are read unqualified; references written
        // as state.x elsewhere in the block read the same object.
        val viewState = with(state) {
            val isAuthorized = isAuthorized
            // The keyboard may pop up only when it was not already shown on start.
            val aiSearchViewState = GoodsSearchViewState.AiSearchViewState(
                isCatalogAiSearchEnabled = togglesRepository.catalogAiSearchEndpointEnabled(),
                isAiSearch = isAiSearch,
                keyboardPopAvailable = keyboardShownOnStart.not()
            )
            val searchViewState = GoodsSearchViewState.SearchViewState(
                searchText = if (isAiSearch) {
                    // In AI search the field shows a blank placeholder while either the search or
                    // the first page is loading, so the raw query is hidden until results arrive.
                    if (isSearchLoading || goodsItemsState.isFirstPageLoading) {
                        "⠀" // Invisible symbol (U+2800)
                    } else if (aiProcessedQueries.isNotEmpty()) {
                        // After loading, the queries the AI search produced replace the typed
                        // text, e.g. ["milk", "bread"] becomes "milk, bread"; with none, the typed
                        // text is shown.
                        aiProcessedQueries.joinToString(", ")
                    } else {
                        searchText
                    }
                } else {
                    // Outside AI search the typed text is always shown unchanged.
                    searchText
                },
                lastSearchText = lastSearchText,
                isSearchLoading = isSearchLoading,
                searchForceUpdateCounter = searchForceUpdateCounter,
                aiSearchViewState = aiSearchViewState,
                customSearchHint = customSearchHint
            )

            // The selected goods is taken from the listing when present there, otherwise from the carousel
            val isSelectedGoodsInItems = goodsItemsState.updatedGoodsWithAnimation?.any {
                // A null listing yields false through the elvis, so the selection then falls back
                // to the carousel goods.
                it.goods.id == stampsState.stampsBottomSheetState.selectedGoodsId
            } ?: false
            // The flag is passed along with the chosen list so the mapper knows which source holds
            // the selected goods; when the carousel selection is null, a null list is passed.
            val stampsBottomSheetState = stampsBottomSheetViewStateMapper.map(
                if (isSelectedGoodsInItems) goodsItemsState.updatedGoodsWithAnimation else carouselSelectionState?.goods,
                stampsState.stampsBottomSheetState,
                stampsBottomSheetVisibilityState,
                isSelectedGoodsInItems,
            )

            val discountFilterViewState = GoodsSearchViewState.DiscountFilterViewState(
                isDiscountFilterEnabled,
                isDiscountFilterApplied
            )

            // Both flags come from the same toggle value, so at most one is true; any value other
            // than TEST_A or TEST_B leaves both false.
            val newOfferViewState = GoodsSearchViewState.NewOfferViewState(
                isNewOfferShow = togglesRepository.expNewOfferNewUserV1() == ExpNewOfferNewUser.TEST_A,
                isNewOfferHide = togglesRepository.expNewOfferNewUserV1() == ExpNewOfferNewUser.TEST_B
            )

            // isListingFlow is true only for ScreenFlow.LISTING; every other flow gives false.
            val placesViewState = GoodsSearchViewState.PlacesViewState(
                isCatalogNewWidgetsCmsEnabled = togglesRepository.expCatalogNewWidgetsCms(),
                isListingFlow = state.screenFlow == GoodsSearchState.ScreenFlow.LISTING
            )

            val filtersOneClickPanelViewState = this.mapFiltersOneClickPanelViewState()
            val goodsSearchUnifiedViewState = this.mapUnifiedSearchViewState()
            // The same toggle is read again inside mapUnifiedSearchViewState for the unified
            // block.
            val ffSearchPlpSlider = togglesRepository.expSearchPlpSlider()
            GoodsSearchViewState(
                isAuthorized = isAuthorized,
                searchViewState = searchViewState,
                stampsBottomSheetViewState = stampsBottomSheetState,
                isNewEmptyResponseShown = isNewEmptyResponseShown,
                discountFilterViewState = discountFilterViewState,
                newOfferViewState = newOfferViewState,
                supportsLoyaltyPoints = supportsLoyaltyPoints,
                canShowCustomQtyOnboarding = canShowCustomQtyOnboarding,
                placesViewState = placesViewState,
                filtersOneClickPanelViewState = filtersOneClickPanelViewState,
                unifiedSearchViewState = goodsSearchUnifiedViewState,
                expSearchPlpSlider = ffSearchPlpSlider,
                requestFocus = state.requestFocus,
            )
        }
        return viewState
    }

    /**
     * History suggestions are visible only when the history is non-null and non-empty and the
     * search field is empty; a null history still yields an empty suggest list.
     */
    private fun GoodsSearchState.mapUnifiedSearchViewState(): GoodsSearchViewState.UnifiedSearchViewState =
        GoodsSearchViewState.UnifiedSearchViewState(
            expSearchPlpSlider = togglesRepository.expSearchPlpSlider(),
            isEmptyStateCmsEnabled = expSearchUnifiedCmsWidgets,
            historySuggestsViewState = GoodsSearchViewState.HistorySuggestsViewState(
                isVisible = !history.isNullOrEmpty() && searchText.isEmpty(),
                currentEnteredText = searchText,
                history = FlowRowClosableSuggestsViewState(
                    title = context.getString(R.string.lp_catalog_search_history_header),
                    btnTitle = context.getString(
                        R.string.lp_catalog_search_history_title,
                        context.getString(R.string.lp_catalog_search_history_header)
                    ),
                    suggests = history.orEmpty()
                )
            ),
            suggestionsFavoritesItemsViewState = GoodsSearchViewState.SuggestionsFavoritesItemsViewState(
                // Suggested goods are laid out in rows of two
                suggestionsItemsRows = (suggestionsItems?.let { items ->
                    val rows = ArrayList<ListingViewState.Items.VerticalProductRowData>()
                    // The row count rounds up, e.g. 5 items give (5 + 1) / 2 = 3 rows, indices 0
                    // to 2; an empty list gives 0 rows.
                    for (rowIndex in 0 until (items.size + 1) / 2) {
                        // rowIndex * 2 is always below items.size because the row count rounds up,
                        // so the first slot of a row always exists.
                        val first = items[rowIndex * 2]
                        // getValue throws when the goods id has no entry, so every suggested goods
                        // must already be present in goodsItemsState.localGoods.
                        val firstData = goodsToVerticalProductPreviewMapper.map(
                            first.goods,
                            first.favoritesAnimationRequired,
                            goodsItemsState.localGoods.getValue(first.goods.id),
                            stampsState.availableStamps,
                            false,
                            true,
                            emptyList(),
                            cartCache,
                            false,
                            isAdult
                        )
                        // For an odd count the last row has no second item, e.g. with 5 items row
                        // 2 reads index 5 and gets null.
                        val second = items.getOrNull(rowIndex * 2 + 1)
                        val secondData = second?.let {
                            goodsToVerticalProductPreviewMapper.map(
                                it.goods,
                                it.favoritesAnimationRequired,
                                goodsItemsState.localGoods.getValue(it.goods.id),
                                stampsState.availableStamps,
                                false,
                                true,
                                emptyList(),
                                cartCache,
                                false,
                                isAdult
                            )
                        }
                        // The row keeps its index, so rows are numbered 0, 1, 2 in list order.
                        rows.add(ListingViewState.Items.VerticalProductRowData(firstData, secondData, rowIndex))
                    }
                    // A null suggestions list yields no rows rather than a null collection.
                    rows
                } ?: emptyList()).toImmutableList(),
                isAdult = isAdult,
                deliveryType = deliveryType,
                supportsLoyaltyPoints = supportsLoyaltyPoints,
                isLoading = isSuggestionsItemsLoading,
            ),
            listingViewState = mapListing(),
            suggestionsCategories = suggestionsCategories.orEmpty().toImmutableList(),
            textSuggestsViewState = TextSuggestsViewState(
                suggests = suggestions.orEmpty()
                    .mapTo(ArrayList()) { TextSuggest(text = it, needReplaceLast = needReplaceLast) }),
            errorSearchViewState = mapErrorSearchViewState(
                isSearchLoading = isSearchLoading
            ),
            seenBefore = GoodsSearchViewState.SeenBeforeViewState(
                goods = seenBeforeState.goods.map {
                    // As with the suggestion rows, getValue requires a localGoods entry for every
                    // seen-before goods id.
                    goodsToVerticalProductPreviewMapper.map(
                        goods = it.goods,
                        selectedFavoriteGoods = it.favoritesAnimationRequired,
                        localGoods = goodsItemsState.localGoods.getValue(it.goods.id),
                        userChipsAmount = stampsState.availableStamps,
                        isPriceByUnit = false,
                        isSoldByNetWeight = true,
                        skuBadges = emptyList(),
                        pickedGoodsCountUnited = cartCache,
                        withUnitInCost = true,
                        allowAdultContent = isAdult
                    )
                }.toImmutableList(),
                isLoading = seenBeforeState.isLoading,
                isAdult = isAdult
            ),
        )

    /**
     * The first matching branch wins, so a common error is shown even when the list is also empty;
     * null means no error screen.
     */
    private fun GoodsSearchState.mapErrorSearchViewState(
        isSearchLoading: Boolean
    ): ErrorSearchViewState? = when {
        // For a common error the loading flag follows the first-page load, while the empty-results
        // branch below follows the search load passed in.
        commonError != null -> ErrorSearchViewState(
            title = errorTextFormatter.getFullscreenErrorTitle(commonError),
            subTitle = errorTextFormatter.getFullscreenErrorSubtitle(commonError),
            isLoading = goodsItemsState.isFirstPageLoading,
            isPlaceholder = false,
            isClearFiltersEnabled = false
        )

        // The empty-results screen appears only once the first page has finished loading, so an
        // empty list during loading is not reported as "nothing found".
        isGoodsItemsEmpty() && !goodsItemsState.isFirstPageLoading -> ErrorSearchViewState(
            title = context.getString(R.string.lp_core_listing_android_we_dont_have_that),
            subTitle = context.getString(
                R.string.lp_core_listing_android_try_to_find_something_else,
                context.getString(R.string.lp_core_listing_android_we_dont_have_that)
            ),
            isLoading = isSearchLoading,
            isPlaceholder = true,
            isClearFiltersEnabled = goodsItemsState.newFilterSettings?.distinctBy { it.key }
                ?.isNotEmpty() ?: false
        )

        else -> null
    }

    /**
     * Shows the empty-response placeholder when the new empty response is enabled, no goods are
     * present and the first page is done; otherwise delegates to getGoodsViewState.
     */
    private fun GoodsSearchState.mapListing(): ListingViewState {
        // An empty response shows a full-screen placeholder instead of the listing
        if (isNewEmptyResponseShown && isGoodsItemsEmpty() && goodsItemsState.isFirstPageLoading.not()) {
            // Strings for the placeholder come from the listing mapper's context, not the context
            // held by this class.
            val mapperContext = listingViewStateMapper.context
            val title = mapperContext.getString(R.string.lp_core_listing_android_we_dont_have_that)
            // The subtitle's format string receives the title as its argument.
            return ListingViewState.Placeholder(
                title,
                mapperContext.getString(R.string.lp_core_listing_android_not_found_short_subtitle, title),
                false,
                "",
                ListingViewState.Placeholder.Type.EMPTY_RESPONSE,
                listingViewStateMapper.brandConfigProvider.listing().hasCardOneLoyalty
            )
        }
        // When the new CMS widgets toggle is on, ffCmsSearchWidgets is false and one slot is made
        // per place id in CmsPlaceGuids.Search.rows; when off, the flag is true and no slots are
        // passed.
        val (ffCmsSearchWidgets, cmsPlaceSlots) = if (togglesRepository.expCatalogNewWidgetsCms())
            false to CmsPlaceGuids.Search.rows.map { CmsPlaceListingRowSlot(placeId = it) } else true to null
        val hasGoodsWithoutError = isGoodsItemsEmpty().not() && commonError == null
        val showPlaceholders = ffCmsSearchWidgets && hasGoodsWithoutError
        val showListing = ffCmsSearchWidgets && hasGoodsWithoutError
        return with(listingViewStateMapper) {
            // The grid uses two columns, matching the two-per-row suggestion layout; data counts
            // as loaded only with no common error and the first page finished.
            getGoodsViewState(
                items = goodsItemsState.updatedGoodsWithAnimation,
                localGoods = goodsItemsState.localGoods,
                recommendationsState = listingRecommendationsState,
                bannersState = listingBannersState,
                needScrollItemsToTop = goodsItemsState.needScrollItemsToTop,
                isRecommendationsEnabled = false,
                isDataLoaded = commonError == null && goodsItemsState.isFirstPageLoading.not(),
                isToastEnabled = false,
                multiBoxStatus = false,
                loadingItem = goodsItemsState.nextPageLoadingItemType,
                itemsColumnsNumber = 2,
                areZeroPricesShown = isAdult,
                deliveryType = deliveryType,
                carouselSelectionState = carouselSelectionState,
                errorSearchViewState = mapErrorSearchViewState(isSearchLoading = isSearchLoading),
                isNoSearchResultsState = isNewEmptyResponseShown,
                cmsPlaceListingRowSlots = cmsPlaceSlots
            )
        }
    }

    /**
     * A null listing counts as empty, the same as an empty one.
     */
    private fun GoodsSearchState.isGoodsItemsEmpty() =
        goodsItemsState.updatedGoodsWithAnimation.isNullOrEmpty()

    /**
     * The panel is visible only outside AI search, with goods present, no common error and no
     * empty-response screen; within it sorting is always visible.
     */
    private fun GoodsSearchState.mapFiltersOneClickPanelViewState(): FiltersOneClickPanelViewState {
        val showFilters =
            isAiSearch.not() && isGoodsItemsEmpty().not() &&
                    commonError == null &&
                    isNewEmptyResponseShown.not()
        // Null and empty filter lists both count as having no filters.
        val noNewFilters = filtersState.newFilters.isNullOrEmpty()
        // With goods present but no filters the panel shows sorting alone, e.g. a non-empty result
        // with a null filter list sets isOnlySortingVisible.
        val isFiltersEmptyToShowHint = isGoodsItemsEmpty().not() && noNewFilters
        val sortName: String = getSortName(sortingState.sortType, context)
        // A null filter list becomes an empty persistent list, so the panel never receives null
        // filters.
        val filters = filtersState.newFilters
            ?.toOneClickFilters(context)
            ?: persistentListOf()

        // The category chip counts as selected whenever a chip id is set, and is shown only when
        // the chip list is non-null and non-empty.
        return FiltersOneClickPanelViewState(
            isVisible = showFilters,
            isFiltersVisible = noNewFilters.not(),
            isSortingVisible = true,
            isOnlySortingVisible = isFiltersEmptyToShowHint,
            sortingName = sortName,
            filters = filters,
            isFilterCategorySelected = chipsState.selectedId != null,
            isFilterCategoryVisible = chipsState.chips.isNullOrEmpty().not()
        )
    }
}
