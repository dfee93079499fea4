/*
 * Reports a press by wrapping the given string in a FakeDoorPressed effect and sending it to the
 * constructor's effect callback.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda40(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String) =
        function.invoke(GoodsSearchEffect.FakeDoorPressed(p1))
}
