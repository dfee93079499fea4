/*
 * Turns a goods id into an open-similar-goods effect; the widget instance id is fixed at
 * construction, so every effect names the same widget, while the goods id changes with each call.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

class OpenSimilarGoodsAction(
    private val widgetInstanceId: String,
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
) : (String) -> Unit {
    override fun invoke(goodsId: String) {
        onEffect(
            SelectionGoodsSpecificEffect.OpenSimilarGoods(
                goodsId = goodsId,
                widgetInstanceId = widgetInstanceId,
            )
        )
    }
}
