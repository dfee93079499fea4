/*
 * Hands the analytics middleware adapter the visible-items map from search state, keyed by string,
 * with no filtering.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics

class VisibleItemsSelector : (GoodsSearchState) -> Map<String, VisibleAnalytics> {
    override fun invoke(state: GoodsSearchState): Map<String, VisibleAnalytics> {
        return state.visibleItems.items
    }
}
