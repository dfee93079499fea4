/*
 * Binds onEffect to one product preview and, on each call, emits a
 * StartRecommendationsGoodsOperation that decreases the quantity of that preview's goods.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda73(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // goodsId is read from previewData at call time, not when the callback is built, so one
        // instance always targets the same preview object.
        onEffect(
            GoodsListingEffect.StartRecommendationsGoodsOperation(
                previewData.goodsId,
                GoodsOperationUtils.Operation.Decrease
            )
        )
    }
}
