/*
 * On each call, sends the Navigation.ToScan effect through the supplied effect handler.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ToScanNavigationAction(
    private val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsListingEffect.Navigation.ToScan)
    }
}
