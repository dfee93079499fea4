/*
 * Always sends an AdultRequest effect. Only the operation wrapped inside it depends on the flag.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

class RelatedGoodsItemDelegateLambda25(
    val onEvent: (Any) -> Unit
) : (String, Boolean) -> Unit {

    override fun invoke(goodsId: String, isAdultProduct: Boolean) {
        // When isAdultProduct is true the operation is AddGoods(goodsId); otherwise it is Nothing,
        // so ("42", false) sends the request without the id.
        val adultRequest = GoodsDetailsEffect.AdultRequest(
            if (isAdultProduct) OperationBeforeAdultCheck.AddGoods(goodsId) else OperationBeforeAdultCheck.Nothing
        )
        onEvent(adultRequest)
    }
}
