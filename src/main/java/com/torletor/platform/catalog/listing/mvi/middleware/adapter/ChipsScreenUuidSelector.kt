/*
 * Returns the state's screen UUID, typed as Any? to fit a state-to-Any? function.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

class ChipsScreenUuidSelector : (GoodsListingState) -> Any? {
    override fun invoke(state: GoodsListingState) = state.screenUuid
}
