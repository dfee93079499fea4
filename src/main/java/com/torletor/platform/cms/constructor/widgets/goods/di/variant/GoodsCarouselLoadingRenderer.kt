/*
 * Supplies the carousel variant's loading placeholder by delegating to the shared default goods
 * loading composable, with no state of its own.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.widgets.goods.android.DefaultGoodsWidgetLoading
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer

object GoodsCarouselLoadingRenderer : GoodsWidgetLoadingRenderer {

    @Composable
    override fun Loading() = DefaultGoodsWidgetLoading()

}
