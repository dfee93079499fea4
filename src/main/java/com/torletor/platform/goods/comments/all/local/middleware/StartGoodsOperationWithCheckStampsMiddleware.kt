/*
 * Turns each stamp-check request into either a start of the goods operation or a stamps error. It
 * compares the stamps an operation needs per item against the available stamps in the current
 * state. Only add-to-cart and increase are checked; decrease, remove and set-value start directly.
 */
package com.torletor.platform.goods.comments.all.local.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalEffect
import com.torletor.platform.goods.comments.all.local.CommentsAllLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Acts as a function from the action flow and state flow to the flow of goods-operation effects,
 * and ignores every action that is not a stamp-check request.
 */
internal class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<Any>, Flow<CommentsAllLocalState>) -> Flow<CommentsAllLocalEffect.GoodsOperation> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<CommentsAllLocalState>
    ): Flow<CommentsAllLocalEffect.GoodsOperation> =
        actions.filterIsInstance<CommentsAllLocalEffect.GoodsOperation.StartWithStampsCheck>().map { effect ->
            val state = states.first()
            when (val operation = effect.operation) {
                is GoodsOperationUtils.Operation.AddToCart -> {
                    // The comparison allows equality: 3 stamps per item with 3 available starts
                    // the operation.
                    if (operation.appliedStampsPerItem <= state.stampsState.availableStamps) {
                        CommentsAllLocalEffect.GoodsOperation.Start(operation)
                    } else {
                        CommentsAllLocalEffect.GoodsOperation.StampsError
                    }
                }

                GoodsOperationUtils.Operation.Increase -> {
                    val localGoods = state.localGoods[state.goods.id]
                    // Missing local goods or missing stamp info counts as 0 stamps needed.
                    val stampsPerItem = localGoods?.goodsStamps?.stampsPerItem ?: 0
                    if (stampsPerItem <= state.stampsState.availableStamps) {
                        CommentsAllLocalEffect.GoodsOperation.Start(operation)
                    } else {
                        CommentsAllLocalEffect.GoodsOperation.StampsError
                    }
                }

                // These start without any stamp comparison.
                GoodsOperationUtils.Operation.Decrease,
                GoodsOperationUtils.Operation.Remove -> {
                    CommentsAllLocalEffect.GoodsOperation.Start(operation)
                }

                is GoodsOperationUtils.Operation.SetValue -> {
                    CommentsAllLocalEffect.GoodsOperation.Start(operation)
                }
            }
        }
}
