/*
 * Chooses between an error view, an empty placeholder and a two-column goods listing for the
 * coupon screen, based on the goods loading error and the first-page loading flag. The entity
 * pagination marker is translated into the listing's own type before the goods view is built.
 */
package com.torletor.platform.coupons.fullscreencoupons.viewstate

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.entity.pagination.NextPageLoadingItemType
import com.torletor.platform.listing.android.ListingViewState
import com.torletor.platform.listing.android.ListingViewStateMapper

class ListingViewMapper(
    private val listingViewStateMapper: ListingViewStateMapper
) : (FullScreenCouponsState, Boolean) -> ListingViewState {

    override fun invoke(state: FullScreenCouponsState, useFixedWidth: Boolean): ListingViewState {

        val goodsState = state.goodsItemsState
        val isFirstPageLoading = goodsState.isFirstPageLoading

        // A non-null loading error wins over any goods. The dummy is shown only while the first
        // page is still loading.
        return when (val error = state.isGoodsLoadingError) {
            null -> {
                val goods = goodsState.getUpdatedGoodsWithAnimation()
                // The placeholder appears only when there are no goods and the first page has
                // finished loading. An empty list while loading falls through to the goods view,
                // with isDataLoaded false.
                if (goods.isNullOrEmpty() && !isFirstPageLoading) {
                    listingViewStateMapper.getPlaceholderViewState(emptyList())
                } else {
                    // The pagination entity type maps onto the listing type of the same name.
                    // Error carries its isLoading flag across, and null means no trailing loading
                    // item.
                    val nextPageLoadingItemType = when (val it = goodsState.nextPageLoadingItemType) {
                        is NextPageLoadingItemType.Error -> {
                            com.torletor.platform.listing.android.mvi.NextPageLoadingItemType.Error(it.isLoading)
                        }
                        NextPageLoadingItemType.Loading -> {
                            com.torletor.platform.listing.android.mvi.NextPageLoadingItemType.Loading
                        }
                        null -> {
                            null
                        }
                    }
                    // The column count is fixed at two. Recommendations, toasts and multibox are
                    // off, and zero prices are shown only when the state marks the user as adult.
                    listingViewStateMapper.getGoodsViewState(
                        items = goods,
                        localGoods = goodsState.localGoods,
                        isRecommendationsEnabled = false,
                        isDataLoaded = !isFirstPageLoading,
                        isToastEnabled = false,
                        multiBoxStatus = false,
                        loadingItem = nextPageLoadingItemType,
                        itemsColumnsNumber = 2,
                        areZeroPricesShown = state.isAdult,
                        deliveryType = state.deliveryType
                    )
                }
            }
            else -> {
                listingViewStateMapper.getErrorViewState(
                    shouldShowDummy = isFirstPageLoading,
                    baseError = error
                )
            }
        }
    }
}
