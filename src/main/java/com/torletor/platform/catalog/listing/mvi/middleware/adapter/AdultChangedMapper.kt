/*
 * Wraps a Boolean adult flag in an AdultChanged effect for the goods listing.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class AdultChangedMapper : (Boolean) -> GoodsListingEffect {
    override fun invoke(isAdult: Boolean): GoodsListingEffect =
        GoodsListingEffect.AdultChanged(isAdult)
}
