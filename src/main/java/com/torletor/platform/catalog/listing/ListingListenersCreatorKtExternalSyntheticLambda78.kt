/*
 * Binds onEffect to one product preview and, on each call, emits a
 * Stamps.StartGoodsOperationWithStampsCheck effect that adds the goods to the cart.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda78(
    val onEffect: (GoodsListingEffect) -> Unit,
    val previewData: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        // A fresh AddToCart() instance is built per call, matching the recommendations add-to-cart
        // callback but routed through the Stamps group.
        onEffect(
            GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                previewData.goodsId,
                GoodsOperationUtils.Operation.AddToCart()
            )
        )
    }
}
