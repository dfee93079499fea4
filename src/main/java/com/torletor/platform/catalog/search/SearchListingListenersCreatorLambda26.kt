/*
 * Turns a banner visibility callback into an analytics effect. Each call with a true flag sends
 * BannerVisibleChanged to the function given to the constructor, built from the banner's id, name
 * and typeId plus both integer arguments.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda26(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function4<com.torletor.uikit.components.banners.BannerViewState.Banner, kotlin.Int, kotlin.Int, kotlin.Boolean, kotlin.Unit> {
    override operator fun invoke(
        p1: com.torletor.uikit.components.banners.BannerViewState.Banner,
        p2: kotlin.Int,
        p3: kotlin.Int,
        p4: kotlin.Boolean
    ) =
        if (p4) {
            function.invoke(
                GoodsSearchEffect.Analytics.BannerVisibleChanged(
                    p1.id,
                    p1.name,
                    p2,
                    p3,
                    p1.typeId
                )
            )
        } else {
            Unit
        }
}
