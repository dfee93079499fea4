/*
 * Has the same body as SearchListingListenersLambda103: it sends ToSimilarGoods for data.goodsId
 * with the localized similar-products title.
 */
package com.torletor.platform.catalog.search

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class SearchListingListenersLambda104(
    private val context: Context,
    private val data: VerticalProductPreviewData,
    private val onEffect: Function1<GoodsSearchEffect, Unit>
) : Function0<Unit> {
    override fun invoke(): Unit = onEffect(
        GoodsSearchEffect.Navigate.ToSimilarGoods(
            data.goodsId,
            context.getString(R.string.lp_core_goods_android_similar_products)
        )
    )
}
