/*
 * Forwards its String argument unchanged to onEffect as navigation to seen-before goods details.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda13(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function1<String, Unit> {
    override fun invoke(it: String): Unit = onEffect(GoodsSearchEffect.Navigate.SeenBeforeToGoodsDetails(it))
}
