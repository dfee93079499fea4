/*
 * Forwards an Int and a String, in that order, as a SelectQuantityDiscountSelection effect to the
 * constructor's effect callback without checks.
 */
package com.torletor.platform.catalog.search

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class SearchListingListenersCreatorLambda53(private val function: (GoodsSearchEffect) -> Unit) :
    kotlin.jvm.functions.Function2<kotlin.Int, kotlin.String, kotlin.Unit> {
    override operator fun invoke(p1: kotlin.Int, p2: kotlin.String) =
        function.invoke(GoodsSearchEffect.QuantityDiscount.SelectQuantityDiscountSelection(p1, p2))
}
