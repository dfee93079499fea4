package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchState

class VisibleItemsSelector : (GoodsSearchState) -> Any? {
    /**
     * Returns Any? to fit the adapter's selector type; no element type is enforced.
     */
    override fun invoke(state: GoodsSearchState): Any? {
        return state.visibleItems.items
    }
}
