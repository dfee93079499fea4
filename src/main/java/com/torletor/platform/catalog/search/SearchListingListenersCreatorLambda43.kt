/*
 * Requests the adult check before opening goods. The string is wrapped in OpenGoods inside an
 * AdultRequest navigation effect, which goes to the constructor's effect callback on every call.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class SearchListingListenersCreatorLambda43(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String) =
        function.invoke(GoodsSearchEffect.Navigate.AdultRequest(OperationBeforeAdultCheck.OpenGoods(p1)))
}
