/*
 * Handles a tap on a catalog banner. A banner whose deeplink is null or empty is ignored; any
 * other banner produces a HandleBanner navigation effect.
 */
package com.torletor.platform.catalog.categories

import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.uikit.components.banners.BannerViewState

internal class BannerClickLambda(val state: GoodsCategoriesViewState, val onEffect: (GoodsCategoriesEffect) -> Unit) : Function2<BannerViewState.Banner.Catalog, Int, Unit> {
    override fun invoke(p1: BannerViewState.Banner.Catalog, p2: Int) {
        if (!p1.deeplink.isNullOrEmpty()) {
            // The position comes from indexOf in the current state's banner list, not from the Int
            // argument. A banner absent from that list is sent with position -1.
            onEffect(GoodsCategoriesEffect.Navigation.HandleBanner(p1, state.bannerViewState.banners.indexOf(p1)))
        }
    }
}
