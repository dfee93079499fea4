/*
 * Decides how a goods operation request starts, based on the stamps available in the current
 * screen state. Each StartGoodsOperationWithStampsCheck effect is matched against one state
 * snapshot. Depending on the operation, it becomes a StartGoodsOperation effect, a stamps error,
 * or a request to open the add-with-stamps dialog. Decrease and Remove pass straight through.
 * Increase and SetValue are gated on stamps. AddToCart is resolved into a concrete operation or a
 * dialog.
 */
package com.torletor.platform.goods_action.legacy.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Проверяет доступные марки перед запуском операции с товаром
 */
internal class StartGoodsOperationWithCheckStampsMiddleware() :
    (Flow<ActionDetailEffect>, Flow<ActionDetailState>) -> Flow<ActionDetailEffect> {
    override fun invoke(
        actions: Flow<ActionDetailEffect>,
        states: Flow<ActionDetailState>,
    ): Flow<ActionDetailEffect> {
        // flatMapLatest cancels the inner flow of the previous check if a new check arrives before
        // it finishes. Only the latest request can still emit.
        return actions.filterIsInstance<ActionDetailEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { check ->
                flow {
                    // Suspends until states emits, then reads a single snapshot. All decisions
                    // below use this snapshot and ignore later state changes.
                    val state = states.first()
                    val operation = check.operation
                    val goodsId = check.goodsId
                    when (operation) {
                        GoodsOperationUtils.Operation.Increase -> {
                            // If the goods or its stamp data is missing locally, this falls back
                            // to 0. The check below then passes whenever availableStamps is not
                            // negative.
                            val stampsPerItem =
                                state.goodsItemsState.localGoods[goodsId]?.goodsStamps?.stampsPerItem
                                    ?: 0
                            val availableStamps = state.stampsState.availableStamps

                            // For example, with 3 stamps per item and 2 available, the stamps
                            // error is emitted instead of the operation.
                            if (stampsPerItem <= availableStamps) {
                                emit(ActionDetailEffect.StartGoodsOperation(goodsId, operation))
                            } else {
                                emit(ActionDetailEffect.Stamps.StartGoodsOperationStampsError)
                            }
                        }

                        // Reducing or removing goods needs no stamps, so these start without any
                        // check.
                        GoodsOperationUtils.Operation.Decrease,
                        GoodsOperationUtils.Operation.Remove -> {
                            emit(ActionDetailEffect.StartGoodsOperation(goodsId, operation))
                        }

                        is GoodsOperationUtils.Operation.AddToCart -> {
                            /**
                             * Если у товара выбрана цена QDP, товар добавляется с рассчитанным количеством
                             */
                            val item = state.goodsItemsState.items?.find { it.goods.id == goodsId }
                            val goods = item?.goods
                            // The index stays -1 when the goods or its quantity discount promo is
                            // absent. A non-negative index means a QDP price is selected.
                            val quantityDiscountPromoIndex =
                                goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1

                            val goodsPreviews = goods?.promoChipsPrices
                            // With a selected QDP price, AddToCart becomes SetValue with the
                            // calculated count. Goods is non-null on this branch, so the 0
                            // fallback is not reached.
                            if (quantityDiscountPromoIndex >= 0) {
                                emit(
                                    ActionDetailEffect.StartGoodsOperation(
                                        goodsId,
                                        GoodsOperationUtils.Operation.SetValue(goods?.let { calculateAddToCartCount(it) }  ?: 0)
                                    )
                                )
                            } else {
                                // Without goods or promo chip prices, the dialog is skipped and
                                // AddToCart() is started directly.
                                if (goods == null || goodsPreviews.isNullOrEmpty()) {
                                    emit(
                                        ActionDetailEffect.StartGoodsOperation(
                                            goodsId, GoodsOperationUtils.Operation.AddToCart()
                                        )
                                    )
                                } else {
                                    // The bottom sheet state is updated before the dialog request.
                                    // Collectors therefore see the sheet flagged before
                                    // ShowAddWithStampsDialog arrives.
                                    emit(ActionDetailEffect.StampsBottomSheet.UpdateState(true))
                                    emit(
                                        ActionDetailEffect.Stamps.ShowAddWithStampsDialog(
                                            check.goodsId
                                        )
                                    )
                                }
                            }
                        }

                        is GoodsOperationUtils.Operation.SetValue -> {
                            // Uses the same stamps check as Increase: per-item stamps from local
                            // goods, defaulting to 0, compared with the available stamps.
                            val stampsPerItem =
                                state.goodsItemsState.localGoods[goodsId]?.goodsStamps?.stampsPerItem
                                    ?: 0
                            val availableStamps = state.stampsState.availableStamps

                            if (stampsPerItem <= availableStamps) {
                                emit(ActionDetailEffect.StartGoodsOperation(goodsId, operation))
                            } else {
                                emit(ActionDetailEffect.Stamps.StartGoodsOperationStampsError)
                            }
                        }
                    }
                }
            }
    }
}
