/*
 * Forwards a catalog banner click as a Navigate.Banner effect carrying the banner and both
 * integers, but only when the banner has a deeplink.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda27(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function3<com.torletor.uikit.components.banners.BannerViewState.Banner.Catalog, kotlin.Int, kotlin.Int, kotlin.Unit> {
    override operator fun invoke(
        p1: com.torletor.uikit.components.banners.BannerViewState.Banner.Catalog,
        p2: kotlin.Int,
        p3: kotlin.Int
    ) =
        if (p1.deeplink.isNullOrEmpty().not()) function.invoke(
            GoodsSearchEffect.Navigate.Banner(
                p1,
                p2,
                p3
            )
        ) else Unit
}
