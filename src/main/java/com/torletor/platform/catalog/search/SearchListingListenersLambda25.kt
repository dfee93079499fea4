/*
 * Tells onEffect that a banner was scrolled, sending the BannerScrolled effect on each call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

class SearchListingListenersLambda25(
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(GoodsSearchEffect.Banners.BannerScrolled)
}
