/*
 * Turns each request to pick a quantity-discount tier for an "also buy" item into effects. It
 * reads the state once, finds the item's cart count and the tier's start quantity, then emits a
 * selection effect and a set-value cart operation. transformLatest cancels a lookup still running
 * when a newer request arrives.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class QuantityDiscountAlsoBuyMiddleware : (Flow<Any>, Flow<GoodsDetailsState>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<GoodsDetailsState>
    ): Flow<Any> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectQuantityDiscount>()
            .transformLatest { effect ->
                emitAll(flow {
                    // first() takes one snapshot of the state, so changes made while this effect
                    // runs are not seen.
                    val state = states.first()
                    val cart = state.localGoods
                    val index = effect.index
                    val goodsId = effect.goodsId
                    val count = cart[goodsId]?.goodsCount?.count ?: 0

                    // The item is not in the cart, so the tier is only marked selected and no cart
                    // operation is emitted.
                    if (count == 0) {
                        emit(
                            GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectedQuantityDiscount(
                                goodsId,
                                index
                            )
                        )
                        return@flow
                    }

                    // The goods state is searched before the listing state. If the item is in
                    // neither, nothing is emitted.
                    val first = state.alsoBuyGoodsState.goodsWithAnimation.find { it.goods.id == goodsId }
                        ?: state.alsoBuyListingState.goodsWithAnimation.find { it.goods.id == goodsId }
                        ?: return@flow

                    // index must lie within quantityDiscountPromo, or this line throws.
                    val discountStart = first.goods.quantityDiscountPromo[index].quantityStart
                    val result = discountStart - count
                    // If the tier starts at 5 and the cart holds 5, the count already matches and
                    // nothing is emitted. If the cart holds 2, both effects follow, with
                    // SetValue(5).
                    if (result == 0) return@flow

                    emit(
                        GoodsDetailsEffect.QuantityDiscount.AlsoBuySelectedQuantityDiscount(
                            goodsId,
                            index
                        )
                    )
                    emit(
                        GoodsDetailsEffect.StartAlsoBuyOperationWithQuantityCheck(
                            effect.goodsId,
                            GoodsOperationUtils.Operation.SetValue(discountStart)
                        )
                    )
                })
            }
    }
}
