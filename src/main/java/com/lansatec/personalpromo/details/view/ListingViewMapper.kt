/*
 * Turns the details state into a listing view state by choosing one of three views in order: an
 * error view, a goods grid, or a placeholder. The grid is drawn from the updated goods, the
 * localGoods map and the next-page footer type, with fixed options for this screen.
 */
package com.lansatec.personalpromo.details.view

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateMapper

internal class ListingViewMapper(
    private val listingViewStateMapper: ListingViewStateMapper
) : (PersonalPromoDetailsState, Boolean) -> ListingViewState {
    override fun invoke(
        state: PersonalPromoDetailsState,
        isNextPageLoading: Boolean
    ): ListingViewState {
        val isFirstPageLoading = state.goodsItemsState.isFirstPageLoading
        // A loading error takes priority over any items and returns early with the first-page
        // loading flag.
        state.isGoodsLoadingError?.let {
            return listingViewStateMapper.getErrorViewState(isFirstPageLoading, it)
        }

        val goods = state.goodsItemsState.getUpdatedGoodsWithAnimation()
        // The grid is shown even with no goods while the first page loads, with isDataLoaded set
        // to false. An empty or null list after loading falls through to the placeholder.
        return if (goods?.isNotEmpty() == true || isFirstPageLoading) {
            // The grid uses two columns, shows zero prices only when state.isAdult is true, and
            // turns off recommendations, toasts and multi-box status.
            listingViewStateMapper.getGoodsViewState(
                items = goods,
                localGoods = state.goodsItemsState.localGoods,
                isRecommendationsEnabled = false,
                isDataLoaded = !isFirstPageLoading,
                isToastEnabled = false,
                multiBoxStatus = false,
                loadingItem = state.goodsItemsState.nextPageLoadingItemType,
                itemsColumnsNumber = 2,
                areZeroPricesShown = state.isAdult,
                deliveryType = state.deliveryType
            )
        } else {
            listingViewStateMapper.getPlaceholderViewState(emptyList())
        }
    }
}
