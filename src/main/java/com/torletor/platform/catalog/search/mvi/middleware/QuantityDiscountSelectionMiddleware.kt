/*
 * Turns each quantity-discount tier selection into effects. It filters the action flow for
 * selection requests and reads one state snapshot per request. When the goods are not yet in the
 * local cart, it only marks the tier as selected. Otherwise it looks up the tier's starting
 * quantity and, if that differs from the current count, marks the tier and asks for the count to
 * be set to that quantity.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class QuantityDiscountSelectionMiddleware :
    (
    Flow<GoodsSearchEffect>,
    Flow<GoodsSearchState>,
    ) -> Flow<GoodsSearchEffect> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>,
    ): Flow<GoodsSearchEffect> =
        actions
            .filterIsInstance<GoodsSearchEffect.QuantityDiscount.SelectQuantityDiscountSelection>()
            .flatMapLatest { selectQuantityDiscountSelection ->
                flow {
                    // This takes a single snapshot and suspends until the state flow emits once,
                    // so later state changes don't affect this request.
                    val state = states.first()
                    val carouselSelectionState = state.carouselSelectionState
                    val localGoods = state.goodsItemsState.localGoods
                    val goodsId = selectQuantityDiscountSelection.goodsId
                    val index = selectQuantityDiscountSelection.index
                    // Goods missing from localGoods count as 0.
                    val count = localGoods[goodsId]?.goodsCount?.count ?: 0
                    // Goods not in the cart yet: the tier is only marked, and the quantity is not
                    // changed.
                    if (count == 0) {
                        emit(
                            GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                                index = index,
                                goodsId = goodsId,
                            ),
                        )
                    } else {
                        // Any missing link in this chain falls back to count, which makes diff 0,
                        // so nothing is emitted.
                        val desiredCount =
                            carouselSelectionState
                                ?.goods
                                ?.find { it.goods.id == goodsId }
                                ?.goods
                                ?.quantityDiscountPromo
                                ?.get(index)
                                ?.quantityStart ?: count
                        // Example: count 3 and quantityStart 5 give diff 2, so both effects are
                        // emitted with SetValue(5). A diff of 0 emits neither, not even the
                        // selection.
                        val diff = desiredCount - count
                        if (diff != 0) {
                            emit(
                                GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                                    index = index,
                                    goodsId = goodsId,
                                ),
                            )
                            // SetValue passes the absolute target quantity, not diff.
                            emit(
                                GoodsSearchEffect.StartSelectionOperationWithQuantityCheck(
                                    goodsId = selectQuantityDiscountSelection.goodsId,
                                    operation = GoodsOperationUtils.Operation.SetValue(desiredCount),
                                ),
                            )
                        }
                    }
                }
            }
}
