/*
 * Turns each stamp-checked start request into either a plain start-operation effect or a stamps
 * error. Actions are filtered to that request type, and for each one the first state read from the
 * states flow decides the outcome. Which check runs depends on the kind of operation.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Starts the current goods operation only if enough stamps are available for it,
 * otherwise emits a stamps error.
 */
class StartGoodsOperationWithCheckStampsMiddleware : GoodsDetailsMiddleware {
    /**
     * Emits exactly one effect for each matching action; all other actions are dropped.
     */
    override fun invoke(actions: Flow<Any>, states: Flow<GoodsDetailsState>): Flow<GoodsDetailsEffect> = actions
        .filterIsInstance<GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps>()
        .map {
            // The state is read fresh for every action; if the states flow never emits, this step
            // suspends.
            val state = states.first()
            return@map when (val operation = it.operation) {
                is GoodsOperationUtils.Operation.AddToCart -> {
                    // With a negative index the operation's own stamps per item are checked;
                    // otherwise the add is replaced by a SetValue of calculateAddToCartCount, with
                    // no stamps check.
                    if (selectedIndexQDP(state.goods.quantityDiscountPromo) < 0) {
                        // Equality passes: with 3 stamps per item and 3 available the operation
                        // starts, but with 4 per item it yields the error.
                        if (operation.appliedStampsPerItem <= state.stampsState.availableStamps) {
                            GoodsDetailsEffect.StartCurrentGoodsOperation(operation)
                        } else {
                            GoodsDetailsEffect.StartCurrentGoodsOperationStampsError
                        }
                    } else {
                        GoodsDetailsEffect.StartCurrentGoodsOperation(
                                GoodsOperationUtils.Operation.SetValue(
                                        calculateAddToCartCount(state.goods),
                                ),
                        )
                    }
                }

                // Missing local goods or stamps count as 0 per item, so the check passes whenever
                // availableStamps is at least 0.
                GoodsOperationUtils.Operation.Increase -> {
                    if (
                        (state.currentLocalGoods?.goodsStamps?.stampsPerItem ?: 0) <=
                        state.stampsState.availableStamps
                    ) {
                        GoodsDetailsEffect.StartCurrentGoodsOperation(operation)
                    } else {
                        GoodsDetailsEffect.StartCurrentGoodsOperationStampsError
                    }
                }

                // Operations that lower or clear the quantity start without any stamps check.
                GoodsOperationUtils.Operation.Decrease,
                GoodsOperationUtils.Operation.Remove -> GoodsDetailsEffect.StartCurrentGoodsOperation(it.operation)

                is GoodsOperationUtils.Operation.SetValue -> {
                    // Only the per-item stamps are compared, not the target value of the SetValue.
                    if (
                        (state.currentLocalGoods?.goodsStamps?.stampsPerItem ?: 0) <=
                        state.stampsState.availableStamps
                    ) {
                        GoodsDetailsEffect.StartCurrentGoodsOperation(operation)
                    } else {
                        GoodsDetailsEffect.StartCurrentGoodsOperationStampsError
                    }
                }
            }
        }
}
