/*
 * Binds onEffect to one product preview and, on each call, emits a
 * Stamps.StartGoodsOperationWithStampsCheck effect decreasing that preview's goods quantity.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda76(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // This uses the Stamps effect group instead of StartRecommendationsGoodsOperation, though
        // the operation value is the same Decrease.
        onEffect(
            GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                previewData.goodsId,
                GoodsOperationUtils.Operation.Decrease
            )
        )
    }
}
