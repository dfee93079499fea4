/*
 * Requests navigation to similar goods for one card, passing the card's goods id and a text taken
 * from string resources through the held context.
 */
package com.torletor.platform.catalog.search

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SimilarGoodsListener(
    private val context: Context,
    private val data: VerticalProductPreviewData,
    private val onEffect: (GoodsSearchEffect) -> Unit
) : (() -> Unit) {

    /**
     * The string is looked up on each call, not when the listener is built.
     */
    override fun invoke() {
        onEffect(
            GoodsSearchEffect.Navigate.ToSimilarGoods(
                data.goodsId,
                context.getString(R.string.lp_core_goods_android_similar_products)
            )
        )
    }
}
