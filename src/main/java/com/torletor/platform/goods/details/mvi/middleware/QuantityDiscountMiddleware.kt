/*
 * Turns each quantity-discount selection into effects. It reads the current state once, finds how
 * many of the goods are held locally, and either only marks the tier as selected or also sets the
 * quantity to the tier's starting amount. flatMapLatest cancels an earlier selection still in
 * progress when a new one arrives.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class QuantityDiscountMiddleware :
    ((Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect>) {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>,
    ): Flow<GoodsDetailsEffect> = actions
        .filterIsInstance<GoodsDetailsEffect.QuantityDiscount.SelectQuantityDiscount>()
        .flatMapLatest { effect ->
            flow {
                // first() takes a single snapshot of the state and does not follow later updates.
                val state = states.first()
                val localGoods = state.localGoods
                val goodsId = effect.goodsId
                val index = effect.index
                // A missing entry or a null count is treated as zero.
                val count = localGoods[goodsId]?.goodsCount?.count ?: 0
                if (count == 0) {
                    emit(
                        GoodsDetailsEffect.QuantityDiscount.SelectedQuantityDiscount(
                            index,
                            goodsId,
                        )
                    )
                } else {
                    // An index outside the promo list throws here.
                    val quantityDiscount = state.goods.quantityDiscountPromo[index]
                    val quantityStart = quantityDiscount.quantityStart
                    val difference = quantityStart - count
                    val isNoDifference = difference == 0
                    // With a start of 5 and a count of 5, nothing is emitted. With a count of 2,
                    // both effects are emitted.
                    if (isNoDifference) return@flow
                    emit(
                        GoodsDetailsEffect.QuantityDiscount.SelectedQuantityDiscount(
                            index,
                            goodsId,
                        )
                    )
                    // This sets the count to the tier's start instead of adding the difference, so
                    // a count of 7 with a start of 5 becomes 5.
                    emit(
                        GoodsDetailsEffect.StartCurrentGoodsOperationWithCheckStamps(
                            GoodsOperationUtils.Operation.SetValue(quantityStart)
                        )
                    )
                }
            }
        }
}
