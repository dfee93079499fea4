/*
 * Maps a goods id and a flag to an AdultRequest navigation effect for the constructor's effect
 * callback.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class SearchListingListenersCreatorLambda49(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function2<kotlin.String, kotlin.Boolean, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.String, p2: kotlin.Boolean) =
        function.invoke(
            if (p2) GoodsSearchEffect.Navigate.AdultRequest(OperationBeforeAdultCheck.AddGoods(p1))
            else GoodsSearchEffect.Navigate.AdultRequest(OperationBeforeAdultCheck.Nothing)
        )
}
