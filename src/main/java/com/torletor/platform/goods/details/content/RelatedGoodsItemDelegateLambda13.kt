/*
 * Sends a GoToRelatedGoods effect with the goods id it receives. It holds only the onEvent sink
 * and keeps no state.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

class RelatedGoodsItemDelegateLambda13(
    val onEvent: (Any) -> Unit
) : (String) -> Unit {

    override fun invoke(it: String) {
        onEvent(GoodsDetailsEffect.RelatedGoods.GoToRelatedGoods(it))
    }
}
