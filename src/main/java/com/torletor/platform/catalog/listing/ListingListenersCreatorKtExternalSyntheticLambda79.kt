/*
 * Emits a ToSimilarGoods navigation effect for the bound product preview, pairing its goodsId with
 * a string resource looked up through the held Context.
 */
package com.torletor.platform.catalog.listing

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda79(
    val context: Context,
    val previewData: VerticalProductPreviewData,
    val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The string is resolved via context.getString on each invocation, so the stored Context
        // must still be usable whenever the callback fires.
        onEffect(
            GoodsListingEffect.Navigation.ToSimilarGoods(
                previewData.goodsId,
                context.getString(R.string.lp_core_goods_android_similar_products)
            )
        )
    }
}
