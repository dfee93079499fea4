/*
 * Reports a favorites click for the given goods id to the handler, one effect per call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class FavoritesClickListener(
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        onEffect(GoodsSearchEffect.Favorites.OnClick(goodsId))
    }
}
