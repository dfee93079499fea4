/*
 * Turns each StartGoodsOperationWithStampsCheck effect into follow-up effects, after checking it
 * against the current goods and stamps state. The class is a middleware function: it takes the
 * effect stream and the state stream and returns new effects. Only the check effects are consumed,
 * and each one reads a single state snapshot. Because it uses transformLatest, a newer check
 * effect cancels any unfinished handling of the previous one.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.stamps

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect.StartGoodsOperation
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect.Stamps
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect.Stamps.StartGoodsOperationWithStampsCheck
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<StampsAllGoodsEffect> {

    override fun invoke(
        actions: Flow<StampsAllGoodsEffect>,
        states: Flow<StampsAllGoodsState>
    ): Flow<StampsAllGoodsEffect> =
        actions.filterIsInstance<StartGoodsOperationWithStampsCheck>().transformLatest { action ->
            emitAll(flow {
                // Takes one snapshot of the state. If the state flow has not emitted yet, handling
                // waits here until it does or until the next check effect cancels it.
                val state = states.first()
                val operation = action.operation
                val id = action.goodsId

                when (operation) {
                    is Operation.AddToCart -> {
                        val goods = state.goodsState.items?.firstOrNull { it.goods.id == id }?.goods

                        // A null promo, or goods missing from items, becomes -1. Any index of 0 or
                        // more counts as a selected tier, so index 0 passes.
                        val hasSelectedQdpGoods = (goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1) >= 0

                        // With a selected quantity discount tier, adding becomes SetValue with the
                        // count from calculateAddToCartCount, so the whole tier quantity is set at
                        // once.
                        if (hasSelectedQdpGoods) {
                            emit(
                                StartGoodsOperation(
                                    goodsId = id,
                                    operation = Operation.SetValue(
                                        value = goods?.let { calculateAddToCartCount(it) } ?: 0
                                    )
                                )
                            )
                        } else if (goods?.promoChipsPrices.isNullOrEmpty()) {
                            emit(
                                StartGoodsOperation(
                                    goodsId = id,
                                    operation = Operation.AddToCart()
                                )
                            )
                        } else {
                            // The dialog's show-state flag is emitted before the effect that opens
                            // the dialog.
                            emit(Stamps.AddWithStampsDialogShowState(true))
                            emit(Stamps.ShowAddWithStampsDialog(action.goodsId))
                        }
                    }

                    Operation.Increase -> {
                        // A missing local entry or missing stamps data counts as 0 stamps, so the
                        // check passes. For example, 3 stamps per item with stampsCount 2 gives
                        // the error, and 2 with 2 passes.
                        val goods = state.goodsState.localGoods[id]?.goodsStamps?.stampsPerItem

                        val isStampsCorrect = (goods ?: 0) <= state.stampsCount
                        val supportedAction = if (isStampsCorrect) {
                            StartGoodsOperation(
                                goodsId = id,
                                operation = operation
                            )
                        } else {
                            Stamps.StartGoodsOperationStampsError
                        }
                        emit(supportedAction)
                    }

                    // Removing or decreasing goods passes through without any stamps check.
                    Operation.Remove, Operation.Decrease -> {
                        emit(
                            StartGoodsOperation(
                                goodsId = id,
                                operation = operation
                            )
                        )
                    }

                    is Operation.SetValue -> {
                        val goods = state.goodsState.localGoods[id]?.goodsStamps?.stampsPerItem

                        // Same check as Increase. It compares only the per-item stamps with
                        // stampsCount, whatever value SetValue requests.
                        val isStampsCorrect = (goods ?: 0) <= state.stampsCount
                        val supportedAction = if (isStampsCorrect) {
                            StartGoodsOperation(
                                goodsId = id,
                                operation = operation
                            )
                        } else {
                            Stamps.StartGoodsOperationStampsError
                        }
                        emit(supportedAction)
                    }
                }
            })
        }
}
