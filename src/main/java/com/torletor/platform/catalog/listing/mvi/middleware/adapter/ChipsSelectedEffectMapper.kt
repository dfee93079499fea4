/*
 * Turns a chip Select effect into a Selected effect; only the chip id is carried over, and the
 * name is dropped.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect

class ChipsSelectedEffectMapper : (GoodsListingEffect.Chips.Select) -> GoodsListingEffect {
    override fun invoke(select: GoodsListingEffect.Chips.Select) =
        GoodsListingEffect.Chips.Selected(select.chipsId)
}
