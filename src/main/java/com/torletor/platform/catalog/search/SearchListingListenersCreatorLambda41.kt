/*
 * Sends a RecommendationsCarousel CustomQtyClick effect carrying the given string to the
 * constructor's effect callback on every call, with no filtering.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda41(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String) =
        function.invoke(GoodsSearchEffect.RecommendationsCarousel.CustomQtyClick(p1))
}
