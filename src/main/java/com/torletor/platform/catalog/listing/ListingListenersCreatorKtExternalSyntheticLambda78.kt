package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

/**
 * Adds to cart through the stamps check with the same defaults as Lambda75.
 */
class ListingListenersCreatorKtExternalSyntheticLambda78(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        onEffect(
            GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                previewData.goodsId,
                GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
