/*
 * Callback that emits an adult-request navigation effect carrying the operation to run once the
 * check is done.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class AdultRequestAction(
    private val onEffect: (GoodsListingEffect) -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(goodsId: String, isAdult: Boolean) {
        // For example, goods id "42" with isAdult true becomes AddGoods("42"); with false the id
        // is dropped and Nothing is sent.
        onEffect(
            GoodsListingEffect.Navigation.AdultRequest(
                operation = if (isAdult) OperationBeforeAdultCheck.AddGoods(goodsId = goodsId) else OperationBeforeAdultCheck.Nothing
            )
        )
    }
}
