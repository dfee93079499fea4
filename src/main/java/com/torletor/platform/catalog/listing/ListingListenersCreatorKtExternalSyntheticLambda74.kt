/*
 * Binds onEffect to one product preview and, on each call, emits a
 * StartRecommendationsGoodsOperation that increases the quantity of that preview's goods.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda74(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // Only the operation differs from the Decrease variant; both build the effect from
        // previewData.goodsId at the moment of the call.
        onEffect(
            GoodsListingEffect.StartRecommendationsGoodsOperation(
                previewData.goodsId,
                GoodsOperationUtils.Operation.Increase
            )
        )
    }
}
