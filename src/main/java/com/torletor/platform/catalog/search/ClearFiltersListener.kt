/*
 * Turns a placeholder action into a request to clear all filters.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.listing.android.ListingViewState

class ClearFiltersListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (ListingViewState.Placeholder.Type) -> Unit {

    /**
     * The placeholder type is ignored, so every type emits the same effect.
     */
    override fun invoke(type: ListingViewState.Placeholder.Type) {
        onEffect(GoodsSearchEffect.ClearFilters)
    }
}
