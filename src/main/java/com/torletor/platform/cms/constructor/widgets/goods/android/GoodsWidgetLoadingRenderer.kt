package com.torletor.platform.cms.constructor.widgets.goods.android

import androidx.compose.runtime.Composable

/**
 * Отрисовка состояния загрузки виджета товаров.
 */
interface GoodsWidgetLoadingRenderer {

    /**
     * Called during composition; implementations emit the loading UI in place.
     */
    @Composable
    fun Loading()
}
