/*
 * Turns each StartWithStampsCheck effect into either a plain Start effect or a
 * StartCartGoodsOperationStampsError, by checking per-item stamps against the stamps currently
 * available. Other effect types are dropped by the filter, so this middleware emits only for that
 * one request type. For each request it reads a single current snapshot of the state flow. Only
 * AddToCart and Increase are checked; Decrease, Remove and SetValue always pass.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class StartCartGoodsOperationWithCheckStampsMiddleware :
    (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {
    override fun invoke(
        action: Flow<CartFinishEffect>,
        state: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        return action
            .filterIsInstance<CartFinishEffect.CartGoodsOperation.StartWithStampsCheck>()
            .map {
                // first() suspends until the state flow emits, then reads only that one value, so
                // each request is judged against the state at that moment.
                val cartState = state.first().cartState
                val stampsState = cartState.stampsState

                val operation = it.operation
                val goodsId = it.goodsId
                when {
                    operation is Operation.AddToCart -> {
                        val appliedStamps = operation.appliedStampsPerItem
                        val availableStamps = stampsState.availableStamps
                        // Equality passes, e.g. 3 applied per item with 3 available starts the
                        // operation; 4 against 3 gives the error.
                        if (appliedStamps <= availableStamps) {
                            CartFinishEffect.CartGoodsOperation.Start(
                                goodsId = goodsId,
                                operation = operation
                            )
                        } else {
                            CartFinishEffect.StartCartGoodsOperationStampsError
                        }
                    }
                    operation == Operation.Increase -> {
                        // Map.getOrElse falls back to the synced map when the dirty entry is
                        // absent or null, so unsynced local edits take precedence.
                        val goods = cartState.dirtyLocalGoods.getOrElse(goodsId) {
                            cartState.syncedLocalGoods[goodsId]
                        }
                        // Goods missing from both maps, or without stamps, count as 0 stamps per
                        // item.
                        val appliedStamps = goods?.goodsStamps?.stampsPerItem ?: 0
                        val availableStamps = stampsState.availableStamps
                        if (appliedStamps <= availableStamps) {
                            CartFinishEffect.CartGoodsOperation.Start(
                                goodsId = goodsId,
                                operation = operation
                            )
                        } else {
                            CartFinishEffect.StartCartGoodsOperationStampsError
                        }
                    }
                    // These operations skip the stamps check.
                    operation == Operation.Decrease ||
                            operation == Operation.Remove ||
                            operation is Operation.SetValue -> {
                        CartFinishEffect.CartGoodsOperation.Start(
                            goodsId = goodsId,
                            operation = operation
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
    }
}
