/*
 * Puts the my-choice screen's goods quantity operations behind a stamps check. Each
 * StartGoodsOperationWithStampsCheck effect is checked against one snapshot of the current state.
 * The result is one new effect: a StartGoodsOperation, StampsNotEnough, or a request to show the
 * stamps sheet. flatMapLatest cancels an unfinished check when a newer effect arrives.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class StartGoodsOperationWithStampsCheckMiddleware :
    (Flow<MyChoiceLocalEffect>, Flow<MyChoiceLocalState>) -> Flow<MyChoiceLocalEffect> {

    override fun invoke(
        actions: Flow<MyChoiceLocalEffect>,
        states: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect> {
        return actions.filterIsInstance<MyChoiceLocalEffect.StartGoodsOperationWithStampsCheck>()
            .flatMapLatest { startOperation ->
                flow {
                    // first() takes a single state snapshot, so the decision uses the state at
                    // that moment and the inner flow then completes.
                    val state = states.first()
                    val goodsId = startOperation.goodsId
                    // Goods missing from localGoods or without stamp data need 0 stamps, so for
                    // them the check below always passes.
                    val goodsStampsCount: Int = state.localGoods[goodsId]?.goodsStamps?.stampsPerItem ?: 0
                    when (val operation = startOperation.operation) {
                        // Increasing the quantity requires enough stamps for one more item
                        Operation.Increase,
                        is Operation.SetValue -> if (goodsStampsCount <= state.availableStamps) {
                            emit(MyChoiceLocalEffect.StartGoodsOperation(goodsId, operation))
                        } else {
                            emit(
                                MyChoiceLocalEffect.StampsNotEnough
                            )
                        }
                        // Lowering or removing needs no stamps, so these are forwarded unchanged.
                        Operation.Decrease,
                        Operation.Remove -> emit(
                            MyChoiceLocalEffect.StartGoodsOperation(goodsId, operation)
                        )
                        is Operation.AddToCart -> {
                            val goods = state.goods(goodsId)
                            // -1 stands for no selected quantity discount, including when the
                            // goods or their promo are missing.
                            val selectedQdpIndex = goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1

                            // With a selected discount tier, add-to-cart is turned into setting
                            // the count from calculateAddToCartCount.
                            if (selectedQdpIndex >= 0) {
                                emit(
                                    MyChoiceLocalEffect.StartGoodsOperation(
                                        goodsId,
                                        Operation.SetValue(
                                            goods?.let { calculateAddToCartCount(it) } ?: 0
                                        )
                                    )
                                )
                            } else if (goods?.promoChipsPrices.isNullOrEmpty()) {
                                // No promo chip prices, including for goods not found in state,
                                // means a plain add-to-cart.
                                emit(
                                    MyChoiceLocalEffect.StartGoodsOperation(
                                        goodsId,
                                        Operation.AddToCart()
                                    )
                                )
                            } else {
                                // Goods with promo chip prices get the stamps sheet instead of an
                                // immediate cart change.
                                emit(
                                    MyChoiceLocalEffect.Stamps.ShowSheet(
                                        goodsId
                                    )
                                )
                            }
                        }
                    }
                }
            }
    }
}
