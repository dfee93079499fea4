/*
 * Passes both string arguments, in the same order, into a ToAdvBottomSheet navigation effect and
 * hands it to the constructor's effect callback on every call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda28(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function2<kotlin.String, kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String, p2: kotlin.String) =
        function.invoke(GoodsSearchEffect.Navigate.ToAdvBottomSheet(p1, p2))
}
