/*
 * Emits a ClearFilters effect through onEffect each time it is called.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.listing.android.ListingViewState

internal class ClearFiltersEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (ListingViewState.Placeholder.Type) -> Unit {
    /**
     * The placeholder type is ignored, so every placeholder kind triggers the same effect.
     */
    override fun invoke(placeholderType: ListingViewState.Placeholder.Type) {
        onEffect(GoodsListingEffect.ClearFilters)
    }
}
