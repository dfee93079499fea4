/*
 * Turns a goods id into an AdultRequest navigation effect and sends it to onEffect.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class ListingListenersCreatorKtExternalSyntheticLambda64(
    val onEffect: (GoodsListingEffect) -> Unit
) : (String) -> Unit {

    override fun invoke(goodsId: String) {
        // The id is wrapped in OperationBeforeAdultCheck.OpenGoods, so the request carries the
        // operation it belongs to rather than the bare id.
        onEffect(GoodsListingEffect.Navigation.AdultRequest(OperationBeforeAdultCheck.OpenGoods(goodsId)))
    }
}
