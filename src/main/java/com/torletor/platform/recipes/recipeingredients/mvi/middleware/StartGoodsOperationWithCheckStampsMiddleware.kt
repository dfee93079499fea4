/*
 * Routes goods operations that may need a stamps check, turning each request into a plain
 * StartGoodsOperation effect, a stamps error, or the add-with-stamps dialog. Only
 * StartGoodsOperationWithStampsCheck actions are handled. For each one, a single snapshot of the
 * state is read and the decision branches on the operation type. Because of flatMapLatest, a newer
 * request cancels a decision still in progress, so only the latest request's effects get through.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Начически выполняет операцию StartGoodsOperation
 * Если необходимо, выполнит дополнительные проверки
 */
class StartGoodsOperationWithCheckStampsMiddleware :
    (Flow<RecipeIngredientsEffect>, Flow<RecipeIngredientsState>) -> Flow<RecipeIngredientsEffect> {

    override fun invoke(
        actions: Flow<RecipeIngredientsEffect>,
        states: Flow<RecipeIngredientsState>
    ): Flow<RecipeIngredientsEffect> =
        actions
            .filterIsInstance<RecipeIngredientsEffect.Stamps.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { action ->
                flow {
                    // Takes one snapshot and suspends until states emits at least once; state
                    // changes made while this request is being decided are not seen.
                    val currentState = states.first()
                    val operation = action.operation
                    val goodsId = action.goodsId

                    when (operation) {
                        is GoodsOperationUtils.Operation.AddToCart -> {
                            // The goods is looked up in the items list, not in localGoods. If
                            // items is null or no id matches, goods is null: qdpIndex then becomes
                            // -1 and the chips check below treats null as empty, so a plain
                            // AddToCart is emitted.
                            val goods = currentState.goodsItemsState.items?.find { it.goods.id == goodsId }?.goods

                            val quantityDiscountPromo = goods?.quantityDiscountPromo
                            // -1 marks the absence of a quantity discount promo; any non-negative
                            // index from selectedIndexQDP selects the SetValue branch below.
                            val qdpIndex = if (quantityDiscountPromo != null) {
                                selectedIndexQDP(quantityDiscountPromo)
                            } else {
                                -1
                            }
                            when {
                                // This branch is checked before promo chips, so goods that have
                                // both a selected quantity discount and promoChipsPrices get
                                // SetValue with the calculated count, never the dialog.
                                qdpIndex >= 0 -> {
                                    emit(
                                        RecipeIngredientsEffect.StartGoodsOperation(
                                            goodsId = goodsId,
                                            operation = GoodsOperationUtils.Operation.SetValue(
                                                goods?.let { calculateAddToCartCount(it) } ?: 0
                                            )
                                        )
                                    )
                                }

                                // Null goods, or null or empty promoChipsPrices, leads to an
                                // ordinary AddToCart with no stamps dialog.
                                goods?.promoChipsPrices?.isEmpty() ?: true -> {
                                    emit(
                                        RecipeIngredientsEffect.StartGoodsOperation(
                                            goodsId = goodsId,
                                            operation = GoodsOperationUtils.Operation.AddToCart()
                                        )
                                    )
                                }

                                else -> {
                                    // The bottom-sheet state is emitted before the dialog request,
                                    // so collectors receive the UpdateState(true) effect first.
                                    emit(
                                        RecipeIngredientsEffect.StampsBottomSheet.UpdateState(true)
                                    )
                                    emit(
                                        RecipeIngredientsEffect.Stamps.ShowAddWithStampsDialog(goodsId)
                                    )
                                }
                            }
                        }
                        // Compares the stamp cost of one item, read from localGoods, with
                        // availableStamps. Goods without stamp data count as costing 0. For
                        // example, with stampsPerItem = 3, availableStamps = 2 gives the error,
                        // while 3 and 3 lets the operation start.
                        GoodsOperationUtils.Operation.Increase -> {
                            val goodsStamps = currentState.goodsItemsState.localGoods[goodsId]?.goodsStamps
                            val availableStamps = currentState.stampsState.availableStamps
                            emit(
                                if ((goodsStamps?.stampsPerItem ?: 0) > availableStamps) {
                                    RecipeIngredientsEffect.Stamps.StartGoodsOperationStampsError
                                } else {
                                    RecipeIngredientsEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operation
                                    )
                                }
                            )
                        }
                        // Decrease and Remove are forwarded unchanged, with no stamps check.
                        GoodsOperationUtils.Operation.Decrease,
                        GoodsOperationUtils.Operation.Remove -> {
                            emit(
                                RecipeIngredientsEffect.StartGoodsOperation(
                                    goodsId = goodsId,
                                    operation = operation
                                )
                            )
                        }
                        is GoodsOperationUtils.Operation.SetValue -> {
                            // Uses the same one-item check as Increase: only stampsPerItem is
                            // compared with availableStamps, and the value being set does not
                            // enter the comparison.
                            val goodsStamps = currentState.goodsItemsState.localGoods[goodsId]?.goodsStamps
                            val availableStamps = currentState.stampsState.availableStamps
                            emit(
                                if ((goodsStamps?.stampsPerItem ?: 0) > availableStamps) {
                                    RecipeIngredientsEffect.Stamps.StartGoodsOperationStampsError
                                } else {
                                    RecipeIngredientsEffect.StartGoodsOperation(
                                        goodsId = goodsId,
                                        operation = operation
                                    )
                                }
                            )
                        }
                    }
                }
            }
}
