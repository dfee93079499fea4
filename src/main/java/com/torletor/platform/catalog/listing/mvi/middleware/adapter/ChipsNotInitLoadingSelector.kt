/*
 * Reports true once sorting has finished its initial load, and false while it is still loading.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

class ChipsNotInitLoadingSelector : (GoodsListingState) -> Boolean {
    override fun invoke(state: GoodsListingState) = !state.sortingState.isInitLoading
}
