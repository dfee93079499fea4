/*
 * Builds a no-argument callback for an out-of-stock preview. Each call reads the similar-products
 * title from the context's string resources and sends a ToSimilarGoods effect with the preview's
 * goodsId and that title.
 */
package com.torletor.platform.catalog.similar

import android.content.Context
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class SimilarGoodsNavigation(
    private val context: Context,
    private val data: VerticalProductPreviewData,
    private val function: (GoodsSimilarEffect) -> Unit
) : () -> Unit {
    override fun invoke() {
        val effect = GoodsSimilarEffect.Navigation.ToSimilarGoods(
            data.goodsId,
            context.getString(R.string.lp_core_goods_android_similar_products),
        )
        function.invoke(effect)
    }
}
