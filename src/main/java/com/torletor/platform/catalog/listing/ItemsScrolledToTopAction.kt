/*
 * Signals that the item list reached its top by sending one fixed effect that takes no arguments.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

internal class ItemsScrolledToTopAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    () -> Unit {
    override fun invoke() {
        sendEffect(GoodsListingEffect.Items.ItemsScrolledToTop)
    }
}
