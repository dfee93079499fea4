/*
 * Handles a quantity-discount tier chosen for a related goods item. It reads one state snapshot,
 * emits the selection and, if that item already has a local count, asks to set the count to the
 * tier's starting quantity.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Выбор акции по количеству для сопутствующих товаров
 */
class QuantityDiscountRelatedMiddleware :
    Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    /**
     * flatMapLatest cancels an unfinished earlier selection once a newer one arrives.
     */
    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ) = effects
        .filterIsInstance<GoodsDetailsEffect.QuantityDiscount.RelatedSelectQuantityDiscount>()
        .flatMapLatest { quantityDiscount ->
            flow<GoodsDetailsEffect> {
                // Only the first state is read, so later state changes don't affect this
                // selection.
                val state = states.first()
                val goodsWithAnimation = state.relatedGoodsState.goodsWithAnimation
                val goodsId = quantityDiscount.goodsId
                val index = quantityDiscount.index
                // Goods missing from localGoods count as zero, so only the selection is emitted
                // and no count change is requested.
                val localCount = state.localGoods[goodsId]?.goodsCount?.count ?: 0
                if (localCount == 0) {
                    emit(GoodsDetailsEffect.QuantityDiscount.RelatedSelectedQuantityDiscount(goodsId, index))
                } else {
                    // If the item isn't among the related goods, nothing is emitted, not even the
                    // selection.
                    val eligibleGoods = goodsWithAnimation.find { it.goods.id == goodsId } ?: return@flow
                    val quantityToSet = eligibleGoods.goods.quantityDiscountPromo[index].quantityStart
                    // Example: local count 2 and tier start 5 give a delta of 3, so the selection
                    // and SetValue(5) are emitted. A tier start of 2 gives 0, and nothing is
                    // emitted.
                    val countDelta = quantityToSet - localCount
                    if (countDelta == 0) {
                        return@flow
                    } else {
                        emit(GoodsDetailsEffect.QuantityDiscount.RelatedSelectedQuantityDiscount(goodsId, index))
                        emit(
                            GoodsDetailsEffect.StartRelatedOperationWithQuantityCheck(
                                quantityDiscount.goodsId,
                                GoodsOperationUtils.Operation.SetValue(quantityToSet)
                            )
                        )
                    }
                }
            }
        }
}
