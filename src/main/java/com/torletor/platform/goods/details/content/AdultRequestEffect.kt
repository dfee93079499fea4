/*
 * Asks for the adult check. If the goods are not pickup-only, the check carries a pending add of
 * this goods id; otherwise it carries no follow-up operation.
 */
package com.torletor.platform.goods.details.content

import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.entity.OperationBeforeAdultCheck

private class AdultRequestEffect(
    private val state: GoodsDetailsViewState,
    private val onEffect: (GoodsDetailsEffect) -> Unit
) : () -> Unit {
    override fun invoke() = onEffect(
        GoodsDetailsEffect.AdultRequest(
            if (!state.isOnlyPickup) OperationBeforeAdultCheck.AddGoods(state.goodsId)
            else OperationBeforeAdultCheck.Nothing
        )
    )
}
