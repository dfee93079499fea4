/*
 * Wraps each string argument in a BlockingForSaleSheet navigation effect and passes it straight to
 * the constructor's effect callback.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda36(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String) =
        function.invoke(GoodsSearchEffect.Navigate.BlockingForSaleSheet(p1))
}
