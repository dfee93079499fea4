/*
 * Handles quantity-discount selections for the similar-goods screen by reading the current state
 * once and deciding whether to only mark the tier as selected or also to set the cart count to
 * that tier's starting quantity. The current tab chooses between the related and also-buy item
 * lists. transformLatest cancels the handling of an earlier selection when a newer one arrives, so
 * only the latest choice can emit.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils.Operation.SetValue
import com.torletor.platform.catalog.similar.mvi.CurrentTab.RELATED
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect.QuantityDiscount.SelectQuantityDiscount
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect.QuantityDiscount.SelectedQuantityDiscount
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect.Stamps.StartGoodsOperationWithStampsCheck
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class QuantityDiscountMiddleware : Middleware<GoodsSimilarEffect, GoodsSimilarState> {

    override operator fun invoke(
        actions: Flow<GoodsSimilarEffect>,
        states: Flow<GoodsSimilarState>
    ): Flow<GoodsSimilarEffect> = actions
        .filterIsInstance<SelectQuantityDiscount>()
        .transformLatest { action ->
            emitAll(
                flow {
                    // first() takes a single snapshot, so later state changes do not re-run this
                    // selection.
                    val state = states.first()
                    val goodsSimilarItemsState =
                        if (state.currentTab == RELATED) state.goodsRelatedItemsState
                        else state.goodsAlsoBuyItemsState
                    val localGoods = goodsSimilarItemsState.localGoods
                    val goodsId = action.goodsId
                    val index = action.index
                    // Goods absent from localGoods count as zero in the cart.
                    val countInCart = localGoods[goodsId]?.goodsCount?.count ?: 0
                    // Nothing in the cart yet: only mark the discount as selected
                    if (countInCart == 0) {
                        emit(SelectedQuantityDiscount(index, goodsId))
                        return@flow
                    }
                    // If the goods or its promo tier cannot be found, the flow ends without
                    // emitting anything, not even the selection.
                    val targetQuantity =
                        goodsSimilarItemsState.items?.find { it.goods.id == goodsId }
                            ?.goods?.quantityDiscountPromo?.get(index)?.quantityStart ?: return@flow
                    // For example, 2 in the cart and a tier starting at 5 give a delta of 3 and
                    // SetValue(5); a delta of 0 emits nothing.
                    val delta = targetQuantity - countInCart
                    if (delta == 0) return@flow
                    // The selection effect is emitted before the cart operation, so downstream
                    // handlers receive it first.
                    emit(SelectedQuantityDiscount(index, goodsId))
                    emit(
                        StartGoodsOperationWithStampsCheck(
                            goodsId = action.goodsId,
                            operation = SetValue(targetQuantity)
                        )
                    )
                }
            )
        }
}
