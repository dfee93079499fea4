/*
 * Tells onEffect that the item list has been scrolled to the top.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda22(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(GoodsSearchEffect.Items.ItemsScrolledToTop)
}
