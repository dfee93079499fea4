package com.torletor.platform.catalog.search

import android.content.Context
import androidx.compose.runtime.State
import com.icemobile.lenta.prod.R
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Shared body of two lambdas: 0 opens similar goods, any other value checks whether banners may auto-scroll
class SearchListingListenersLambda16(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val classId: Int
) : Function0<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any {
        // Each branch casts first, second and third differently, so an argument set that does not
        // match classId throws ClassCastException.
        when (classId) {
            0 -> {
                (first as Function1<GoodsSearchEffect, Unit>).invoke(
                    GoodsSearchEffect.Navigate.ToSimilarGoods(
                        (second as VerticalProductPreviewData).goodsId,
                        (third as Context).getString(R.string.lp_core_goods_android_similar_products)
                    )
                )
                return Unit
            }

            else -> {
                // Auto-scroll needs first true and second at least the threshold. For example, 0.5
                // against 0.5 gives true, 0.4 gives false.
                return if ((first as State<Boolean>).value && (second as State<Number>).value.toFloat()
                    >= (third as BannerScrollViewState).minFractionForAutoScroll
                ) {
                    true
                } else {
                    false
                }
            }
        }
    }
}
