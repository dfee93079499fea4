/*
 * Sends the request to open a related item as an AdultRequest that carries OpenGoods with the id,
 * so opening passes through the adult check effect.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class RelatedGoodsItemDelegateLambda16(
    val onEvent: (Any) -> Unit
) : (String) -> Unit {

    override fun invoke(id: String) {
        onEvent(GoodsDetailsEffect.AdultRequest(OperationBeforeAdultCheck.OpenGoods(id)))
    }
}
