/*
 * Reads the screen uuid from the listing state, giving null when the state holds none.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingState

internal class ScreenUuidSelector : (GoodsListingState) -> String? {
    override fun invoke(state: GoodsListingState): String? =
        state.screenUuid
}
