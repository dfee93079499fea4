/*
 * Turns each stamps-check request into the effects that should follow it, reading the current
 * screen state once per request. For AddToCart, the goods' promos decide the route. A selected
 * quantity discount promo becomes a SetValue, and goods without promo chip prices get a plain add.
 * All other goods open the add-with-stamps dialog. SetValue and Increase go ahead only when the
 * goods' stamps per item fit within the available stamps; otherwise a stamps error is emitted,
 * while Decrease and Remove pass through unchanged.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Works as a function from the action and state streams to a stream of new effects, and keeps no
 * state of its own.
 */
internal class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<ForgottenItemsEffect>, Flow<ForgottenItemsState>) -> Flow<ForgottenItemsEffect> {
    override operator fun invoke(
        actions: Flow<ForgottenItemsEffect>,
        states: Flow<ForgottenItemsState>
    ): Flow<ForgottenItemsEffect> =
        actions
            .filterIsInstance<ForgottenItemsEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { action ->
                flow {
                    // Only the first state value is read, so each decision uses the state current
                    // when the request is handled; flatMapLatest cancels this flow if a newer
                    // request arrives before it finishes.
                    val state = states.first()
                    with(action) {
                        when (operation) {
                            is Operation.AddToCart -> {
                                val goods = state.goods.find { it.goods.id == goodsId }?.goods
                                // Stays -1 when the goods are not in the state or have no quantity
                                // discount promo, so the promo branch is skipped.
                                val indexQDP = goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1

                                // A selected quantity discount promo sets the count directly
                                if (indexQDP >= 0) {
                                    emit(
                                        ForgottenItemsEffect.StartGoodsOperation(
                                            goodsId = goodsId,
                                            operation = Operation.SetValue(goods?.let { calculateAddToCartCount(it) } ?: 0),
                                        )
                                    )
                                } else if (goods == null || goods.promoChipsPrices.isNullOrEmpty()) {
                                    emit(
                                        ForgottenItemsEffect.StartGoodsOperation(
                                            goodsId = goodsId,
                                            operation = Operation.AddToCart()
                                        )
                                    )
                                } else {
                                    // The bottom sheet state is updated before the dialog for this
                                    // goods id is requested.
                                    emit(ForgottenItemsEffect.StampsBottomSheet.UpdateState())
                                    emit(ForgottenItemsEffect.Stamps.ShowAddWithStampsDialog(goodsId = goodsId))
                                }
                            }
                            is Operation.SetValue -> {
                                // Goods missing from localGoods or without stamps count as 0
                                // stamps per item, so they pass whenever available stamps are at
                                // least 0; with 3 per item and 2 available, the error is emitted
                                // instead.
                                val stampsPerItem = state.localGoods[goodsId]?.goodsStamps?.stampsPerItem ?: 0
                                emit(
                                    if (stampsPerItem <= state.stampsState.availableStamps) {
                                        ForgottenItemsEffect.StartGoodsOperation(goodsId = goodsId, operation = operation)
                                    } else {
                                        ForgottenItemsEffect.Stamps.StartGoodsOperationStampsError
                                    }
                                )
                            }
                            is Operation.Increase -> {
                                // Same stamps check as SetValue, applied before an increase.
                                val stampsPerItem = state.localGoods[goodsId]?.goodsStamps?.stampsPerItem ?: 0
                                emit(
                                    if (stampsPerItem <= state.stampsState.availableStamps) {
                                        ForgottenItemsEffect.StartGoodsOperation(goodsId = goodsId, operation = operation)
                                    } else {
                                        ForgottenItemsEffect.Stamps.StartGoodsOperationStampsError
                                    }
                                )
                            }
                            is Operation.Decrease,
                            is Operation.Remove -> emit(ForgottenItemsEffect.StartGoodsOperation(goodsId = goodsId, operation = operation))
                        }
                    }
                }
            }
}
