/*
 * Passes each Boolean it receives into a ChangeTabBarElevationVisibility effect and sends that to
 * the effect handler.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

private class TabBarElevationEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        onEffect(
            GoodsListingEffect.ChangeTabBarElevationVisibility(p1)
        )
    }
}
