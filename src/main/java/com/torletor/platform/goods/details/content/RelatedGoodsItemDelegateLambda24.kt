/*
 * Sends a ToOutOfStock effect built from the card's goods id and the text captured at
 * construction. The callback itself takes no arguments.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class RelatedGoodsItemDelegateLambda24(
    val onEvent: (Any) -> Unit,
    val item: VerticalProductPreviewData,
    val text: String
) : () -> Unit {

    override fun invoke() {
        onEvent(GoodsDetailsEffect.ToOutOfStock(item.goodsId, text))
    }
}
