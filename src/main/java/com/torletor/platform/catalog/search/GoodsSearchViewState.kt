/*
 * Holds the goods search screen state as a tree of immutable data classes. The outer class groups
 * nested states for the search field, AI search, unified results with suggestions, history and
 * seen-before goods, places, the discount filter and offers. Every type is a data class and lists
 * are ImmutableList, so states compare by content. A change is made by calling copy on the changed
 * branch and then on each parent above it.
 */
package com.torletor.platform.catalog.search

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.android.StampsBottomSheetViewState
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.ErrorSearchViewState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import com.torletor.uikit.components.suggests.FlowRowClosableSuggestsViewState
import com.torletor.uikit.components.suggests.TextSuggestsViewState

import kotlinx.collections.immutable.ImmutableList

/**
 * isAuthorized is nullable, so it has three states, and null is distinct from false.
 * expSearchPlpSlider and supportsLoyaltyPoints also occur in nested states, and nothing here keeps
 * those copies in step with these fields.
 */
data class GoodsSearchViewState(
    val isAuthorized: Boolean?,
    val searchViewState: SearchViewState,
    val stampsBottomSheetViewState: StampsBottomSheetViewState,
    val isNewEmptyResponseShown: Boolean,
    val discountFilterViewState: DiscountFilterViewState,
    val newOfferViewState: NewOfferViewState,
    val supportsLoyaltyPoints: Boolean,
    val canShowCustomQtyOnboarding: Boolean,
    val placesViewState: PlacesViewState,
    val filtersOneClickPanelViewState: FiltersOneClickPanelViewState,
    val unifiedSearchViewState: UnifiedSearchViewState,
    val expSearchPlpSlider: Boolean,
    val requestFocus: Boolean
) {

    data class SeenBeforeViewState(
        val isLoading: Boolean,
        val isAdult: Boolean,
        val goods: ImmutableList<VerticalProductPreviewData>
    )

    /**
     * Since equality is by content, bumping searchForceUpdateCounter makes a state unequal to the
     * previous one even when searchText is unchanged. customSearchHint may be null.
     */
    data class SearchViewState(
        val searchText: String,
        val lastSearchText: String,
        val isSearchLoading: Boolean,
        val searchForceUpdateCounter: Int,
        val aiSearchViewState: AiSearchViewState,
        val customSearchHint: String?
    )

    /**
     * A null errorSearchViewState means no error state is held. expSearchPlpSlider here is set
     * separately from the outer field of the same name.
     */
    data class UnifiedSearchViewState(
        val expSearchPlpSlider: Boolean,
        val isEmptyStateCmsEnabled: Boolean,
        val historySuggestsViewState: HistorySuggestsViewState,
        val suggestionsFavoritesItemsViewState: SuggestionsFavoritesItemsViewState,
        val listingViewState: ListingViewState,
        val suggestionsCategories: ImmutableList<Category>,
        val textSuggestsViewState: TextSuggestsViewState,
        val errorSearchViewState: ErrorSearchViewState?,
        val seenBefore: SeenBeforeViewState,
    )

    data class AiSearchViewState(
        val isCatalogAiSearchEnabled: Boolean,
        val isAiSearch: Boolean,
        val keyboardPopAvailable: Boolean,
    )

    data class PlacesViewState(
        val isCatalogNewWidgetsCmsEnabled: Boolean,
        val isListingFlow: Boolean
    )

    data class DiscountFilterViewState(
        val isDiscountFilterEnabled: Boolean,
        val isDiscountFilterApplied: Boolean
    )

    /**
     * The two flags are independent, and nothing prevents both being true at once.
     */
    data class NewOfferViewState(
        val isNewOfferShow: Boolean,
        val isNewOfferHide: Boolean,
    )

    data class HistorySuggestsViewState(
        val isVisible: Boolean,
        val currentEnteredText: String,
        val history: FlowRowClosableSuggestsViewState
    )

    /**
     * Rows reuse the listing row type, so they take the same data as listing items.
     */
    data class SuggestionsFavoritesItemsViewState(
        val suggestionsItemsRows: ImmutableList<ListingViewState.Items.VerticalProductRowData>,
        val isAdult: Boolean,
        val deliveryType: DeliveryType,
        val supportsLoyaltyPoints: Boolean,
        val isLoading: Boolean,
    )
}
