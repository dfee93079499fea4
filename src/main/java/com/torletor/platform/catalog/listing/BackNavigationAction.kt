/*
 * On each call, sends the Navigation.Back effect through the supplied effect handler.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class BackNavigationAction(
    private val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(GoodsListingEffect.Navigation.Back)
    }
}
