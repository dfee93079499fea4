/*
 * Picks the goods listing view state for the action detail screen. The state's error comes first,
 * then its base error, then either an empty placeholder or the goods grid. Each branch hands the
 * building to the shared listing mapper.
 */
package com.torletor.platform.goods_action.legacy.mapper

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateMapper

internal class ListingViewMapper(
    private val listingViewStateMapper: ListingViewStateMapper
) : (ActionDetailState, Boolean) -> ListingViewState {

    override fun invoke(state: ActionDetailState, isButtonsVisible: Boolean): ListingViewState {
        with(state) {
            val isLoading = isLoading
            val goodsItemsState = goodsItemsState
            val error = error
            val baseError = baseError
            // The error takes precedence over the base error. When both are set, only the error's
            // texts are shown.
            if (error != null) {
                val title = listingViewStateMapper.errorTextFormatter.getFullscreenErrorTitle(
                    error
                )
                val subtitle = listingViewStateMapper.errorTextFormatter.getFullscreenErrorSubtitle(
                    error
                )
                // The dummy is shown while loading, so a reload during an error keeps the loading
                // look.
                return ListingViewState.Error(
                    title = title,
                    subtitle = subtitle,
                    shouldShowDummy = isLoading
                )
            } else if (baseError != null) {
                // The base error view state is built entirely by the listing mapper.
                return listingViewStateMapper.getErrorViewState(
                    shouldShowDummy = isLoading,
                    baseError = baseError
                )
            } else {
                val goods = goodsItemsState.updatedGoodsWithAnimation

                // The placeholder appears only once the first page has finished loading with no
                // goods, and it lists the active filters. While the first page is still loading,
                // the grid branch runs instead.
                if (goods.isNullOrEmpty() && !goodsItemsState.isFirstPageLoading) {
                    val newFilterSettings = goodsItemsState.newFilterSettings
                    return listingViewStateMapper.getPlaceholderViewState(
                        filters = newFilterSettings.orEmpty()
                    )
                } else {
                    // Always a two-column grid with recommendations, toast and multibox off. Zero
                    // prices are shown when the state's isAdult is true.
                    return listingViewStateMapper.getGoodsViewState(
                        items = goodsItemsState.updatedGoodsWithAnimation,
                        localGoods = goodsItemsState.localGoods,
                        needScrollItemsToTop = goodsItemsState.needScrollItemsToTop,
                        isRecommendationsEnabled = false,
                        isDataLoaded = !goodsItemsState.isFirstPageLoading,
                        isToastEnabled = false,
                        multiBoxStatus = false,
                        loadingItem = goodsItemsState.nextPageLoadingItemType,
                        itemsColumnsNumber = 2,
                        areZeroPricesShown = isAdult,
                        deliveryType = deliveryType,
                    )
                }
            }
        }
    }
}
