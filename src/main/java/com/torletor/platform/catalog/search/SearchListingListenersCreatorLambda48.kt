/*
 * A zero-argument retry callback: each call sends the OnRetryClicked effect for the next page of
 * items to the constructor's effect callback.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda48(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override operator fun invoke() =
        function.invoke(GoodsSearchEffect.Items.NextPage.OnRetryClicked)
}
