/*
 * Turns each StartGoodsOperationWithStampsCheck effect into either a plain StartGoodsOperation
 * effect or a stamps-related effect, reading one state snapshot per action. Because of
 * flatMapLatest, a new action cancels any previous action's flow that is still running. AddToCart
 * picks one of three outcomes: set a computed count, do a plain add, or open the stamps sheet and
 * dialog. Decrease and Remove pass through unchanged, while Increase and SetValue first compare
 * the item's stamps with the available stamps.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.PersonalPromoDetailsEffect
import com.lansatec.personalpromo.details.mvi.effects.StampsEffect
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class StartGoodsOperationWithCheckStampsMiddleware :
    Middleware<PersonalPromoDetailsEffect, PersonalPromoDetailsState> {
    override fun invoke(
        actions: Flow<PersonalPromoDetailsEffect>,
        states: Flow<PersonalPromoDetailsState>
    ): Flow<PersonalPromoDetailsEffect> {
        return actions.filterIsInstance<StampsEffect.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { action ->
                flow {
                    // Suspends until a state is emitted and then uses only that snapshot, so later
                    // state changes do not affect this action's decision.
                    val state = states.first()
                    val operation = action.operation
                    // Holds the same object as operation and is forwarded as-is by the
                    // pass-through branches.
                    val operationSource = action.operation

                    when (operation) {
                        is GoodsOperationUtils.Operation.AddToCart -> {
                            val goodsId = action.goodsId
                            val goods = state.goodsItemsState.items
                                ?.find { it.goods.id == goodsId }?.goods
                            // Falls back to -1 when the goods are not in items or have no quantity
                            // discount promo, so the first branch below is skipped.
                            val selectedQDPIndex = goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1

                            when {
                                // A selected discount tier turns the add into SetValue with the
                                // computed count. The 0 fallback is never reached in practice,
                                // because a non-negative index already implies the goods were
                                // found.
                                selectedQDPIndex >= 0 -> emit(
                                    PersonalPromoDetailsEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = GoodsOperationUtils.Operation.SetValue(
                                            value = goods?.let { calculateAddToCartCount(it) } ?: 0
                                        )
                                    )
                                )
                                // Also true when the goods were not found, since a null receiver
                                // counts as null-or-empty, so unknown goods get a plain AddToCart.
                                goods?.promoChipsPrices.isNullOrEmpty() -> emit(
                                    PersonalPromoDetailsEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = GoodsOperationUtils.Operation.AddToCart()
                                    )
                                )
                                else -> {
                                    // The sheet state update is emitted before the dialog effect,
                                    // so collectors receive them in that order; no cart operation
                                    // starts on this path.
                                    emit(
                                        PersonalPromoDetailsEffect.StampsBottomSheet.UpdateState(
                                            isShow = true
                                        )
                                    )
                                    emit(StampsEffect.ShowAddWithStampsDialog(action.goodsId))
                                }
                            }

                        }
                        // No stamps check applies here, so the original operation is forwarded
                        // directly.
                        GoodsOperationUtils.Operation.Decrease,
                        GoodsOperationUtils.Operation.Remove -> {
                            val goodsId = action.goodsId
                            emit(
                                PersonalPromoDetailsEffect.StartGoodsOperation(
                                    goodsId = goodsId,
                                    operation = operationSource
                                )
                            )
                        }
                        GoodsOperationUtils.Operation.Increase -> {
                            val goodsId = action.goodsId
                            // Looks the goods up in localGoods rather than in items, unlike the
                            // AddToCart branch.
                            val goods = state.goodsItemsState.localGoods[goodsId]
                            val cartGoodsStamps = goods?.goodsStamps
                            val availableStamps = state.stampsState.availableStamps
                            // Compares one item's stamps with the balance. Missing goods or stamps
                            // give 0, which passes whenever availableStamps is at least 0. For
                            // example, stampsPerItem 3 with availableStamps 2 leads to the error.
                            val newValueStamps = (cartGoodsStamps?.stampsPerItem ?: 0)
                            if (newValueStamps <= availableStamps) {
                                emit(
                                    PersonalPromoDetailsEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operationSource
                                    )
                                )
                            } else {
                                // Emits only the error effect and starts no operation.
                                emit(StampsEffect.StartGoodsOperationStampsError)
                            }
                        }
                        is GoodsOperationUtils.Operation.SetValue -> {
                            val goodsId = action.goodsId
                            val goods = state.goodsItemsState.localGoods[goodsId]
                            val cartGoodsStamps = goods?.goodsStamps
                            val availableStamps = state.stampsState.availableStamps

                            // Uses the same per-item comparison as Increase; the requested value
                            // carried by SetValue plays no part in it.
                            val newValueStamps = (cartGoodsStamps?.stampsPerItem ?: 0)
                            if (newValueStamps <= availableStamps) {
                                emit(
                                    PersonalPromoDetailsEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operationSource
                                    )
                                )
                            } else {
                                emit(StampsEffect.StartGoodsOperationStampsError)
                            }
                        }
                    }
                }
            }
    }
}
