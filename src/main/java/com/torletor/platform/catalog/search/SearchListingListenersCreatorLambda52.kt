/*
 * Sends a Favorites AnimationEnded effect, with the string and Boolean unchanged, to the
 * constructor's effect callback on every call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda52(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function2<kotlin.String, kotlin.Boolean, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String, p2: kotlin.Boolean) =
        function.invoke(GoodsSearchEffect.Favorites.AnimationEnded(p1, p2))
}
