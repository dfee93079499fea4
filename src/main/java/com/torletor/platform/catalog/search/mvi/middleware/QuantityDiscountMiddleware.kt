/*
 * Turns a quantity-discount selection into follow-up effects, reading one state snapshot per
 * selection. Goods absent from the local cart get only the selection; otherwise the promo's
 * starting quantity is applied through a stamps-checked set-value operation after the selection.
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

@OptIn(ExperimentalCoroutinesApi::class)
class QuantityDiscountMiddleware : (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {
    /**
     * flatMapLatest cancels a still-running lookup when a newer selection arrives, so only the
     * latest selection emits.
     */
    override fun invoke(actions: Flow<GoodsSearchEffect>, states: Flow<GoodsSearchState>): Flow<GoodsSearchEffect> =
        actions.filterIsInstance<GoodsSearchEffect.QuantityDiscount.SelectQuantityDiscount>()
            .flatMapLatest { effect ->
                flow {
                    // first() reads the current state once and does not follow later updates.
                    val itemsState = states.first().goodsItemsState
                    // A missing entry or count is treated as zero.
                    val localCount = itemsState.localGoods[effect.goodsId]?.goodsCount?.count ?: 0
                    if (localCount == 0) {
                        emit(GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscount(effect.index, effect.goodsId))
                        return@flow
                    }

                    val item = itemsState.items?.firstOrNull { it.goods.id == effect.goodsId }
                    val quantityDiscount = item?.goods?.quantityDiscountPromo?.get(effect.index)
                    // A missing item, promo or starting quantity ends the flow without emitting
                    // anything, not even the selection.
                    val start = quantityDiscount?.quantityStart ?: return@flow

                    // Nothing to change when the cart already holds the promo's starting quantity
                    val delta = start - localCount
                    // With 2 in the cart and a promo starting at 5, delta is 3 and the count is
                    // set to 5; a promo starting at 2 emits nothing.
                    if (delta == 0) return@flow

                    emit(GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscount(effect.index, effect.goodsId))
                    emit(
                        GoodsSearchEffect.Stamps.StartGoodsOperationWithStampsCheck(
                            effect.goodsId,
                            GoodsOperationUtils.Operation.SetValue(start)
                        )
                    )
                }
            }
}
