/*
 * Turns each stamp-checked goods operation effect into a plain StartGoodsOperation, a stamps
 * error, or a request to show the add-with-stamps dialog. For every incoming effect it reads one
 * snapshot of the current state and then branches on the operation type. Adding to cart looks at
 * quantity discount promos and promo chip prices in the search item list. Increase and SetValue
 * compare the item's stamps per unit with the stamps available, and Decrease and Remove pass
 * straight through.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.calculateAddToCartCount
import com.torletor.platform.goods.entity.selectedIndexQDP
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class StartGoodsOperationWithCheckStampsMiddleware : Middleware<GoodsSearchEffect, GoodsSearchState> {

    /**
     * transformLatest cancels the handling of an older effect when a newer one arrives, so an
     * effect still waiting on states.first() is dropped in favour of the latest.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(effects: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> = effects.filterIsInstance<GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck>()
        .transformLatest { effect ->
            emitAll(
                flow {
                    // Only the first state collected is used, so every decision below for this
                    // effect comes from one snapshot.
                    val state = states.first()

                    val operation = effect.operation
                    val operation1 = effect.operation
                    val goodsId = effect.goodsId
                    if (operation is GoodsOperationUtils.Operation.AddToCart) {
                        val defaultSetValueCount = 1
                        val goods = state.goodsItemsState.items?.find {
                            it.goods.id == goodsId
                        }?.goods
                        // A missing goods or promo gives -1, which skips the promo branch; an
                        // index of 0 or more means a discount tier is selected.
                        val indexQdp = goods?.quantityDiscountPromo?.let { selectedIndexQDP(it) } ?: -1
                        // With a tier selected, the add becomes SetValue with the count from
                        // calculateAddToCartCount instead of a plain AddToCart.
                        if (indexQdp >= 0) {
                            emit(
                                GoodsSearchEffect.StartGoodsOperation(
                                    goodsId = goodsId,
                                    operation = GoodsOperationUtils.Operation.SetValue(
                                        value = goods?.let { calculateAddToCartCount(it) }
                                            ?: defaultSetValueCount,
                                    ),
                                ),
                            )
                            // Ends this effect's flow so no plain add or dialog is also emitted.
                            return@flow
                        }
                        // Goods missing from the search items, or having no promo chip prices, are
                        // added directly with no bottom sheet.
                        if (goods == null || goods.promoChipsPrices.isNullOrEmpty()
                        ) { // не отправлять на шторки
                            emit(
                                GoodsSearchEffect.StartGoodsOperation(
                                    goodsId = goodsId,
                                    operation = GoodsOperationUtils.Operation.AddToCart(),
                                ),
                            )
                            return@flow
                        }
                        // The bottom sheet state is emitted before the dialog effect, so
                        // downstream receives them in that order.
                        emit(GoodsSearchEffect.StampsBottomSheet.UpdateState(isShow = true))
                        emit(
                            GoodsSearchEffect.Stamps.ShowAddWithStampsDialog(effect.goodsId),
                        )
                    } else if (operation == GoodsOperationUtils.Operation.Increase) {
                        // Unlike the add branch, this looks the goods up in the localGoods map by
                        // id.
                        val goods = state.goodsItemsState.localGoods[goodsId]
                        // Missing goods or stamp data counts as 0 stamps per item.
                        val stampsPerItem = goods?.goodsStamps?.stampsPerItem ?: 0
                        val availableStamps = state.stampsState.availableStamps
                        // For example, 3 stamps per item with 5 available proceeds, while 6 with 5
                        // available emits the stamps error.
                        emit(
                            if (stampsPerItem <= availableStamps) {
                                GoodsSearchEffect.StartGoodsOperation(
                                    goodsId = goodsId,
                                    operation = operation1,
                                )
                            } else {
                                GoodsSearchEffect.Stamps.StartGoodsOperationStampsError
                            },
                        )
                    } else if (operation == GoodsOperationUtils.Operation.Decrease ||
                        operation == GoodsOperationUtils.Operation.Remove
                    ) {
                        // Decrease and Remove need no stamp check and are forwarded unchanged.
                        emit(
                            GoodsSearchEffect.StartGoodsOperation(
                                goodsId = goodsId,
                                operation = operation1,
                            ),
                        )
                    } else if (operation is GoodsOperationUtils.Operation.SetValue) {
                        val goods = state.goodsItemsState.localGoods[goodsId]
                        val stampsPerItem = goods?.goodsStamps?.stampsPerItem ?: 0
                        val availableStamps = state.stampsState.availableStamps
                        // The check compares stampsPerItem alone, not multiplied by the requested
                        // value, with the available stamps.
                        emit(
                            if (stampsPerItem <= availableStamps) {
                                GoodsSearchEffect.StartGoodsOperation(
                                    goodsId = goodsId,
                                    operation = operation1,
                                )
                            } else {
                                GoodsSearchEffect.Stamps.StartGoodsOperationStampsError
                            },
                        )
                    } else {
                        // Any other operation type ends in this exception, which reaches whoever
                        // collects the returned flow.
                        throw NoWhenBranchMatchedException()
                    }
                },
            )
        }
}
