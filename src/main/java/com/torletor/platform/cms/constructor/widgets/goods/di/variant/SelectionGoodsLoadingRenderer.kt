/*
 * Supplies the selection-goods placeholder through the generic GoodsWidgetLoadingRenderer
 * contract; Loading takes no input and draws SelectionGoodsLoading.
 */
package com.torletor.platform.cms.constructor.widgets.goods.di.variant

import androidx.compose.runtime.Composable
import com.torletor.platform.cms.constructor.widgets.goods.android.GoodsWidgetLoadingRenderer
import com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods.SelectionGoodsLoading

object SelectionGoodsLoadingRenderer : GoodsWidgetLoadingRenderer {

    @Composable
    override fun Loading() {
        SelectionGoodsLoading()
    }
}
