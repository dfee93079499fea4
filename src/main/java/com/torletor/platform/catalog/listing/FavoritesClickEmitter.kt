/*
 * Passes a tapped product code on as a Favorites.OnClick effect through onEffect, once per
 * invocation.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class FavoritesClickEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(productCode: String) {
        onEffect(GoodsListingEffect.Favorites.OnClick(productCode))
    }
}
