/*
 * Holds the whole screen state as one immutable data class whose nested data classes group the
 * chip, goods list, filter, search and sorting data. Every property is a val, so a change is made
 * by copying the state into a new instance.
 */
package com.torletor.kmp.mychoice.mvi

import com.torletor.kmp.cart.domain.analytics.ListingName
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.listing.SortType
import com.torletor.kmp.catalog.service.listing.GoodsListingError
import com.torletor.kmp.goods.Category
import com.torletor.kmp.listing.data.GoodsWithAnimation
import com.torletor.kmp.listing.data.ListingLifecycle
import com.torletor.kmp.listing.data.NextPageLoadingItemType
import com.torletor.kmp.listing.data.VisibleAnalytics
import com.torletor.kmp.mychoice.data.MyChoiceSource
import com.torletor.kmp.mychoice.data.MyChoiceTab
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.data.PickupStore

/**
 * No top-level property has a default, so every field must be passed when the state is built.
 * Data-class equality compares all of them, including the nested groups.
 */
data class MyChoiceState(
    val screenUuid: String,
    val source: MyChoiceSource,
    val chipsState: ChipsState,
    val goodsItemsState: GoodsItemsState,
    val error: GoodsListingError?,
    val filtersState: FiltersState,
    val sortingState: SortingState,
    val sortTypeFavorite: SortType?,
    val sortTypeAlreadyBought: SortType?,
    val lifecycleState: ListingLifecycle,
    val isLoading: Boolean,
    val isContentLoaded: Boolean,
    val selectedTab: MyChoiceTab,
    val visibleItems: Map<String, VisibleAnalytics>,
    val visibleItemsTab: MyChoiceTab?,
    val isDiscountFilterEnabledByToggles: Boolean,
    val isDiscountFilterApplied: Boolean,
    val isAdult: Boolean,
    val deliveryType: DeliveryType,
    val pickupStore: PickupStore?,
    val searchState: SearchState,
    val listingName: ListingName,
    val isNewPriceUi: Boolean,
    val isQuantityDiscountEnabled: Boolean,
) {
    /**
     * The chips and filteredIds lists are nullable, so null stays distinct from an empty list,
     * while selectedId is always a non-null String.
     */
    data class ChipsState(
        val isInitLoading: Boolean,
        val isChipsLoading: Boolean,
        val chipsSelectingInProcess: Boolean,
        val chips: List<Category>?,
        val selectedId: String,
        val filteredIds: List<String>?,
        val isChipsVisible: Boolean,
    )

    data class FiltersState(
        val newFilters: List<Filter>?,
    )

    /**
     * The two counters are plain Ints, and nothing here ties them to the size of items, which may
     * be null as well as empty.
     */
    data class GoodsItemsState(
        val isInitLoading: Boolean,
        val isFirstPageLoading: Boolean,
        val nextPageLoadingItemType: NextPageLoadingItemType?,
        val items: List<GoodsWithAnimation>?,
        val needScrollItemsToTop: Boolean,
        val loadedItemsCount: Int,
        val totalItemsCount: Int,
        val isNextPageHasAlreadyBeenRequested: Boolean,
        val newFilterSettings: List<Filter>?,
    )

    /**
     * Because equality covers searchForceUpdateCounter, raising it makes two states unequal even
     * when searchQuery is unchanged.
     */
    data class SearchState(
        val searchQuery: String?,
        val searchForceUpdateCounter: Int,
        val isSearchLoading: Boolean,
    )

    /**
     * isInitLoading is the only defaulted property in this file, so SortingState(sortType) builds
     * a state that is not loading.
     */
    data class SortingState(val sortType: SortType, val isInitLoading: Boolean = false)
}
