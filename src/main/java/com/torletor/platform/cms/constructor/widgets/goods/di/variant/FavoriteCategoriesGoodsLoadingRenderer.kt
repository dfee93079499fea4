/*
 * Supplies the favorite-categories widget's loading state by delegating straight to the shared
 * DefaultGoodsWidgetLoading composable, with no placeholder of its own.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable

import com.torletor.platform.cms.constructor.widgets.goods.android.DefaultGoodsWidgetLoading
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer

object FavoriteCategoriesGoodsLoadingRenderer : GoodsWidgetLoadingRenderer {
    @Composable
    override fun Loading() {
        DefaultGoodsWidgetLoading()
    }
}
