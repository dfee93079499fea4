/*
 * Binds onEffect to one product preview and, on each call, emits
 * StartSelectionOperationWithQuantityCheck to decrease that preview's goods quantity.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda81(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // Uses the quantity-checked selection effect rather than the recommendations or stamps
        // ones; the goodsId still comes from previewData at call time.
        onEffect(
            GoodsListingEffect.StartSelectionOperationWithQuantityCheck(
                previewData.goodsId,
                GoodsOperationUtils.Operation.Decrease
            )
        )
    }
}
