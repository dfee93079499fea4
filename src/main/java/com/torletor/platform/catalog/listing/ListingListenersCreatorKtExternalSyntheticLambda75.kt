/*
 * Binds onEffect to one product preview and, on each call, emits a
 * StartRecommendationsGoodsOperation that adds that preview's goods to the cart.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda75(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // AddToCart() is constructed anew on every invocation, while Decrease and Increase are
        // referenced as they stand without construction.
        onEffect(
            GoodsListingEffect.StartRecommendationsGoodsOperation(
                previewData.goodsId,
                GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
