/*
 * Callback bound to a product and a context. Each call emits a similar-goods navigation effect
 * with the product's goods id and a localized screen title.
 */
package com.torletor.platform.catalog.listing

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class ToSimilarGoodsAction(
    private val context: Context,
    private val product: VerticalProductPreviewData,
    private val onEffect: (GoodsListingEffect) -> Unit
) : () -> Unit {

    override fun invoke() {
        // The title string is read from the context's resources at click time, not when the action
        // is created.
        onEffect(
            GoodsListingEffect.Navigation.ToSimilarGoods(
                goodsId = product.goodsId,
                screenTitle = context.getString(R.string.lp_core_goods_android_similar_products)
            )
        )
    }
}
