/*
 * Forwards a closable banner item click, together with its integer argument, as a SingleBanner
 * navigation effect.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda46(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function2<com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState.ClosableBannerItemViewState, kotlin.Int, kotlin.Unit> {
    override operator fun invoke(
        p1: com.torletor.platform.cms.constructor.android.closableBanner.ClosableBannerViewState.ClosableBannerItemViewState,
        p2: kotlin.Int
    ) =
        if (p1.deepLink.isNullOrEmpty().not()) function.invoke(GoodsSearchEffect.Navigate.SingleBanner(p1, p2)) else Unit
}
