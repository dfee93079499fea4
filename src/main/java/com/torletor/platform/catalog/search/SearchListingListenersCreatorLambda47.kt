/*
 * Sends both strings, in the same order, as a ToAdvBottomSheet navigation effect to the
 * constructor's effect callback whenever it is invoked.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda47(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function2<kotlin.String, kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String, p2: kotlin.String) =
        function.invoke(GoodsSearchEffect.Navigate.ToAdvBottomSheet(p1, p2))
}
