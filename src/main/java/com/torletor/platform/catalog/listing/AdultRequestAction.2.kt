package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

internal class AdultRequestAction(private val sendEffect: (GoodsListingEffect) -> Unit) :
    (String) -> Unit {
    /**
     * Opening the goods is never sent directly; it travels inside the adult request as its pending
     * operation.
     */
    override fun invoke(productId: String) {
        sendEffect(
            GoodsListingEffect.Navigation.AdultRequest(
                operationBeforeAdultCheck = OperationBeforeAdultCheck.OpenGoods(
                    productId = productId
                )
            )
        )
    }
}
