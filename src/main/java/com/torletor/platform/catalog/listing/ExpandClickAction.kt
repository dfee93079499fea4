/*
 * No-argument callback that emits the single ExpandClicked effect each time it runs.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ExpandClickAction(private val onEffect: (GoodsListingEffect) -> Unit) : () -> Unit {
    override fun invoke() = onEffect(GoodsListingEffect.ExpandClicked)
}
