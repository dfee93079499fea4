/*
 * Returns the selected chip id from the chips state, which may be null.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

class ChipsSelectedIdSelector : (GoodsListingState) -> Any? {
    override fun invoke(state: GoodsListingState) = state.chipsState.selectedId
}
