/*
 * Turns each quantity-discount selection into listing effects. It reads the listing state once,
 * marks the tier as selected and, when the goods already have a local count that differs from the
 * tier's starting quantity, requests a stamps-checked operation that sets the count to that
 * quantity. flatMapLatest cancels the handling of an earlier selection when a newer one arrives.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class QuantityDiscountMiddleware : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        return actions
            .filterIsInstance<GoodsListingEffect.QuantityDiscount.SelectQuantityDiscount>()
            .flatMapLatest { action ->
                flow {
                    // Takes one snapshot of the state, so changes made during handling are not
                    // seen.
                    val goodsItemsState = states.first().goodsItemsState
                    with(action) {
                        val currentCount = goodsItemsState.localGoods[goodsId]?.goodsCount?.count ?: 0

                        // Goods with no local count only get the tier marked; their count is left
                        // unchanged.
                        if (currentCount == 0) {
                            emit(GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscount(index, goodsId))
                            return@flow
                        }

                        // If the item or its promo tier cannot be found, nothing is emitted.
                        // Example: a tier starting at 5 with a count of 2 gives 3.
                        val difference = (goodsItemsState.items?.find { it.goods.id == goodsId }
                            ?.goods?.quantityDiscountPromo?.get(index)?.quantityStart ?: return@flow) - currentCount

                        // The count already matches the tier, so not even the selection is
                        // emitted.
                        if (difference == 0) return@flow

                        emit(GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscount(index, goodsId))
                        // Sets the count to the tier's starting quantity, 5 in the example above.
                        emit(
                            GoodsListingEffect.Stamps.StartGoodsOperationWithStampsCheck(
                                goodsId = action.goodsId,
                                operation = GoodsOperationUtils.Operation.SetValue(value =
                                goodsItemsState.items?.find { goodsListItem -> goodsListItem.goods.id == action.goodsId }
                                    ?.goods?.quantityDiscountPromo?.get(action.index)?.quantityStart ?: 0)
                            )
                        )
                    }
                }
            }
    }
}
