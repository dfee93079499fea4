/*
 * Adapts the effect sink into a no-argument callback; each call emits the analytics effect that
 * asks for the visible items to be sent.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.selectiongoods

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect

class SendVisibleItemsAction(
    private val onEffect: (SelectionGoodsSpecificEffect) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onEffect(SelectionGoodsSpecificEffect.Analytics.SendVisibleItems)
    }
}
