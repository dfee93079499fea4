/*
 * Supplies the cart recommendations loading placeholder through the goods widget loading-renderer
 * contract, as a single stateless object that takes no inputs.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.cartrecommendations.CartRecommendationsLoading

object CartRecommendationsLoadingRenderer : GoodsWidgetLoadingRenderer {

    @Composable
    override fun Loading() {
        CartRecommendationsLoading()
    }
}
