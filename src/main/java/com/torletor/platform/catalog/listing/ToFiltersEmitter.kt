/*
 * Takes no arguments and emits the Navigation.ToFilters effect through onEffect on every call.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ToFiltersEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsListingEffect.Navigation.ToFilters)
    }
}
