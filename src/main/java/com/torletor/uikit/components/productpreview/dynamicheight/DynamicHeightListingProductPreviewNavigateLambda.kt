/*
 * Turns an adult-check request for a product code into a navigation effect, which it sends through
 * the stored effect function.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class DynamicHeightListingProductPreviewNavigateLambda(
    private val function: (GoodsSearchEffect) -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(code: String, isConfirmed: Boolean) {
        // A confirmed request carries an AddGoods operation for the code. An unconfirmed one
        // carries Nothing, so the code is not passed on.
        function.invoke(
            GoodsSearchEffect.Navigate.AdultRequestFromSuggestions(
                operation = if (isConfirmed) OperationBeforeAdultCheck.AddGoods(goodsId = code) else OperationBeforeAdultCheck.Nothing,
            ),
        )
    }

}
