/*
 * Holds one immutable snapshot of everything a single screen renders: the listing, chips, stamps
 * bottom sheet, tabs, one-click filter panel, the search query and the discount and loading flags.
 */
package com.torletor.platform.mychoice.viewstate

import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.listing.android.ChipsViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState

import kotlinx.collections.immutable.ImmutableList

/**
 * Because this is a data class, equality compares every field, so a change to any one field, even
 * just searchForceUpdateCounter, makes the new snapshot unequal to the previous one.
 */
data class MyChoiceViewState(
    val title: String,
    val listingViewState: ListingViewState,
    val chipsViewState: ChipsViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val tabsViewState: TabsViewState,
    val isDiscountFilterEnabled: Boolean,
    val isDiscountFilterApplied: Boolean,
    val searchQuery: String?,
    val searchForceUpdateCounter: Int,
    val isLoading: Boolean,
    val isSearchLoading: Boolean,
    val canShowCustomQtyOnboarding: Boolean,
    val filtersOneClickPanelViewState: FiltersOneClickPanelViewState,
) {
    /**
     * Each tab is an Int and title pair, and the ImmutableList stops the list from being changed
     * after the snapshot is built.
     */
    data class TabsViewState(
        val selectedTabId: Int,
        val tabTitles: ImmutableList<Pair<Int, String>>,
    )
}
