/*
 * Emits a ToSimilarGoods navigation effect for the bound product preview, pairing its goodsId with
 * the similar-products string resource from the held Context.
 */
package com.torletor.platform.catalog.listing

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ListingListenersCreatorKtExternalSyntheticLambda80(
    val context: Context,
    val previewData: VerticalProductPreviewData,
    val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        // Context, previewData and onEffect are taken in that order, unlike the cart callbacks;
        // the text is fetched at each call rather than cached.
        onEffect(
            GoodsListingEffect.Navigation.ToSimilarGoods(
                previewData.goodsId,
                context.getString(R.string.lp_core_goods_android_similar_products)
            )
        )
    }
}
