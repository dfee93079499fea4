/*
 * Forwards its String argument unchanged to onEffect as a seen-before custom-quantity click
 * effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda12(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(it: String): Unit = onEffect(GoodsSearchEffect.SeenBefore.SeenBeforeCustomQtyClick(it))
}
