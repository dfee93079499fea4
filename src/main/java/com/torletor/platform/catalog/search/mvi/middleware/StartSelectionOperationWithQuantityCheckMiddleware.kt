/*
 * Turns each StartSelectionOperationWithQuantityCheck action into the effect to dispatch next,
 * reading the current search state once per action. Because of flatMapLatest, a newer action
 * cancels one still being handled. Add-to-cart becomes a quantity-discount set-value, the plain
 * operation, or the stamps dialog. Increase and set-value are checked against available stamps,
 * while remove and decrease pass straight through.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.cart.GoodsOperationUtils.Operation.Decrease
import com.torletor.platform.cart.GoodsOperationUtils.Operation.Increase
import com.torletor.platform.cart.GoodsOperationUtils.Operation.Remove
import com.torletor.platform.cart.GoodsOperationUtils.Operation.SetValue
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Stamps.ShowAddWithStampsDialog
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.Stamps.StartGoodsOperationStampsError
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.StampsBottomSheet.UpdateState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect.StartSelectionGoodsOperation
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Acts as a function from the action and state flows to a flow of effects and holds no state of
 * its own.
 */
internal class StartSelectionOperationWithQuantityCheckMiddleware :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override operator fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>,
    ): Flow<GoodsSearchEffect> = actions
        .filterIsInstance<GoodsSearchEffect.StartSelectionOperationWithQuantityCheck>()
        .flatMapLatest { action ->
            flow {
                // Takes only the first state emitted, so each decision uses a snapshot from when
                // the action is handled and ignores later state changes.
                val state = states.first()
                val goodsId = action.goodsId

                when (val operation = action.operation) {
                    is Operation.AddToCart -> {
                        // Searches only the carousel selection, so goods is null when the carousel
                        // is absent or has no item with this id.
                        val goods = state.carouselSelectionState?.goods?.find { it.goods.id == goodsId }?.goods

                        // -1 stands for no selected quantity-discount tier, including when goods
                        // or its promo is null.
                        val indexQDP = goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1

                        // A selected tier takes precedence over stamps, and the cart is set to the
                        // computed count instead of running the add operation.
                        if (indexQDP >= 0) {
                            emit(
                                StartSelectionGoodsOperation(
                                    goodsId = goodsId,
                                    operation = SetValue(
                                        goods?.let { calculateAddToCartCount(it) } ?: 0
                                    )
                                )
                            )
                        } else {
                            val stampsPrices = goods?.promoChipsPrices

                            // With missing goods or no stamp prices, the original add operation is
                            // forwarded unchanged.
                            if (goods == null || stampsPrices.isNullOrEmpty()) {
                                emit(
                                    StartSelectionGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operation
                                    )
                                )
                            } else {
                                // The bottom sheet state update is emitted before the dialog
                                // effect, so collectors receive them in that order.
                                emit(UpdateState(true))
                                emit(ShowAddWithStampsDialog(action.goodsId))
                            }
                        }
                    }
                    // These operations skip the stamps check and are forwarded as they are.
                    Remove,
                    Decrease -> emit(StartSelectionGoodsOperation(goodsId, operation))

                    // Compares the stamps one item needs with the stamps available, and goods
                    // without stamp info count as needing 0. For example, 3 per item with 2
                    // available yields the error effect.
                    Increase, is SetValue -> {
                        val goodsStamps = state.goodsItemsState.localGoods[goodsId]?.goodsStamps
                        val availableStamps = state.stampsState.availableStamps

                        emit(
                            if ((goodsStamps?.stampsPerItem ?: 0) <= availableStamps) {
                                StartSelectionGoodsOperation(goodsId, operation)
                            } else {
                                StartGoodsOperationStampsError
                            }
                        )
                    }
                }
            }
        }
}
