package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

// Asks for adult confirmation; when the product is to be added, the add is
// carried as the operation to run after the check.
internal class AdultRequestEmitter(
    private val onEffect: (GoodsListingEffect) -> Unit,
) : (String, Boolean) -> Unit {
    /**
     * An AdultRequest is emitted either way. Only restricted products carry AddGoods; otherwise
     * the operation after the check is Nothing.
     */
    override fun invoke(productCode: String, isAdultRestricted: Boolean) {
        onEffect(
            GoodsListingEffect.Navigation.AdultRequest(
                if (isAdultRestricted) {
                    OperationBeforeAdultCheck.AddGoods(productCode)
                } else {
                    OperationBeforeAdultCheck.Nothing
                },
            )
        )
    }
}
