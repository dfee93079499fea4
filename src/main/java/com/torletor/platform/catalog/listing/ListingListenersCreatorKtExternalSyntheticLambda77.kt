/*
 * Binds onEffect to one product preview and, on each call, emits a
 * Stamps.StartGoodsOperationWithStampsCheck effect increasing that preview's goods quantity.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda77(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // Same shape as the stamps Decrease callback; only the Increase operation differs, and
        // goodsId is read when the callback runs.
        onEffect(
            GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                previewData.goodsId,
                GoodsOperationUtils.Operation.Increase
            )
        )
    }
}
