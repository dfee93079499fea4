/*
 * Turns a product action into an adult-check navigation effect, passing the product id along only
 * when the Boolean flag is true.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class AdultRequestOrAddAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String, Boolean) -> Unit {
    override fun invoke(productId: String, isReadKeyboard: Boolean) {
        sendEffect(
            GoodsListingEffect.Navigation.AdultRequest(
                operation = if (isReadKeyboard) {
                    OperationBeforeAdultCheck.AddGoods(productId)
                } else {
                    OperationBeforeAdultCheck.Nothing
                }
            )
        )
    }
}
