/*
 * Supplies the loading placeholder for the featured goods variant by delegating to the shared
 * default loading composable, with no state or parameters of its own.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.widgets.goods.android.DefaultGoodsWidgetLoading
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer

object FeaturedGoodsVariantLoadingRenderer : GoodsWidgetLoadingRenderer {

    @Composable
    override fun Loading() {
        DefaultGoodsWidgetLoading()
    }
}
