/*
 * Turns each StartAlsoBuyOperationWithQuantityCheck effect into either StartAlsoBuyOperation or
 * StartCurrentGoodsOperationStampsError, and drops every other effect. For each such effect it
 * reads the first value of the state flow, then picks the result from the operation type and the
 * stamp counts.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StartAlsoBuyOperationWithQuantityCheckMiddleware :
    (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        action: Flow<GoodsDetailsEffect>,
        state: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> {
        return action.filterIsInstance<GoodsDetailsEffect.StartAlsoBuyOperationWithQuantityCheck>()
            .map { action ->
                val currentState = state.first()

                // Increase, Decrease and Remove skip the stamp check, while any other operation
                // must be covered by the available stamps.
                if (action.operation == GoodsOperationUtils.Operation.Increase ||
                    action.operation == GoodsOperationUtils.Operation.Decrease ||
                    action.operation == GoodsOperationUtils.Operation.Remove
                ) {
                    GoodsDetailsEffect.StartAlsoBuyOperation(
                        goodsId = action.goodsId,
                        operation = action.operation
                    )
                } else {
                    val availableStampsQuantity = currentState.stampsState.availableStamps

                    // Missing local goods or stamp data counts as zero stamps per item; with 3 per
                    // item and 2 available the check fails, while 3 and 3 passes.
                    if ((currentState.currentLocalGoods?.goodsStamps?.stampsPerItem ?: 0) <= availableStampsQuantity) {
                        GoodsDetailsEffect.StartAlsoBuyOperation(
                            goodsId = action.goodsId,
                            operation = action.operation
                        )
                    } else {
                        GoodsDetailsEffect.StartCurrentGoodsOperationStampsError
                    }
                }
            }
    }
}
