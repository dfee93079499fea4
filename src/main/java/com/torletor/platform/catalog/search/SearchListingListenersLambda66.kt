/*
 * Forwards a favorites tap for the given goods ID as a Favorites.OnClick effect, one effect per
 * call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda66(
    private val onEffect: (GoodsSearchEffect) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
            onEffect(GoodsSearchEffect.Favorites.OnClick(id))
        }
}
