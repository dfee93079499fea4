/*
 * Turns each StartRelatedOperationWithQuantityCheck effect into either a
 * StartRelatedGoodsOperation effect or a stamps error, using the current state to decide. Any
 * other effect in the input flow is dropped, so only these mapped results are emitted.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StartRelatedOperationWithQuantityCheckMiddleware :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    /**
     * Each action suspends on states.first(), so the decision uses whatever state that flow yields
     * at that moment. Actions are handled one at a time, in order.
     */
    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        actions
            .filterIsInstance<GoodsDetailsEffect.StartRelatedOperationWithQuantityCheck>()
            .map { action ->
                val state = states.first()

                when (action.operation) {
                    // These three operations pass straight through without any stamp check.
                    GoodsOperationUtils.Operation.Increase,
                    GoodsOperationUtils.Operation.Decrease,
                    GoodsOperationUtils.Operation.Remove ->
                        GoodsDetailsEffect.StartRelatedGoodsOperation(action.goodsId, action.operation)

                    // Any other operation is only allowed when enough stamps are available
                    else -> {
                        // A missing local goods or missing stamps info counts as 0 stamps per
                        // item, which passes whenever availableStamps is not negative. For
                        // example, 5 per item with 3 available gives the error.
                        if ((state.currentLocalGoods
                                ?.goodsStamps?.stampsPerItem ?: 0) <= state.stampsState.availableStamps)
                            GoodsDetailsEffect.StartRelatedGoodsOperation(action.goodsId, action.operation)
                        else GoodsDetailsEffect.StartCurrentGoodsOperationStampsError
                    }
                }
            }
}
