/*
 * Each time it is invoked, sends a Navigation.ToSearch effect built with null and false as its two
 * arguments.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ToSearchNavigationAction(
    private val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEffect(
            GoodsListingEffect.Navigation.ToSearch(
                null,
                false
            )
        )
    }
}
