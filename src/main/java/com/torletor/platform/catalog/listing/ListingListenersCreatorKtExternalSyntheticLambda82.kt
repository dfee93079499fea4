/*
 * Binds onEffect to one product preview and, on each call, emits
 * StartSelectionOperationWithQuantityCheck to increase that preview's goods quantity.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda82(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // Mirrors the quantity-checked Decrease callback with the Increase operation; each call
        // produces exactly one effect for the same goodsId.
        onEffect(
            GoodsListingEffect.StartSelectionOperationWithQuantityCheck(
                previewData.goodsId,
                GoodsOperationUtils.Operation.Increase
            )
        )
    }
}
