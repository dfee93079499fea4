/*
 * Sends a StartRelatedGoodsOperation effect for the card's goods id with an AddToCart operation,
 * creating a new AddToCart instance on every call.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

class RelatedGoodsItemDelegateLambda23(
    val onEvent: (Any) -> Unit,
    val item: VerticalProductPreviewData
) : () -> Unit {

    override fun invoke() {
        onEvent(GoodsDetailsEffect.StartRelatedGoodsOperation(item.goodsId, GoodsOperationUtils.Operation.AddToCart()))
    }
}
