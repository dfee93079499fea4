/*
 * Turns quantity-discount carousel selections into effects that set an item's cart count to the
 * chosen tier's starting quantity. Selection effects are filtered from the effect stream, and each
 * one is expanded into a short flow built from one state snapshot. transformLatest cancels an
 * unfinished expansion when a newer selection arrives.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class QuantityDiscountSelectionMiddleware :
    (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    override fun invoke(
        effectFlow: Flow<GoodsListingEffect>,
        stateFlow: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> {
        return effectFlow.filterIsInstance<GoodsListingEffect.QuantityDiscount.SelectQuantityDiscountSelection>()
            .transformLatest { selectEffect ->
                emitAll(transformSelectEffect(selectEffect, stateFlow))
            }
    }

    @Suppress("DuplicatedCode")
    private fun transformSelectEffect(
        selectEffect: GoodsListingEffect.QuantityDiscount.SelectQuantityDiscountSelection,
        stateFlow: Flow<GoodsListingState>,
    ) = flow {
        // Reads one state snapshot, so later state changes do not affect this selection.
        val state = stateFlow.first()
        val carouselSelectionState = state.carouselSelectionState
        val goods = state.goodsItemsState.localGoods

        val itemId = selectEffect.goodsId
        val carouselIndex = selectEffect.index

        // A missing item or missing count is treated as zero.
        val goodsItemCount = goods[itemId]?.goodsCount?.count ?: 0

        // If the item is not held yet, the selection is only acknowledged and no quantity change
        // is sent.
        if (goodsItemCount == 0) {
            emit(
                GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                    carouselIndex,
                    itemId,
                )
            )
            return@flow
        }

        // The carousel index addresses the promo tier directly
        val selectedCount = carouselSelectionState
            ?.goods
            ?.find { it.goods.id == itemId }
            ?.goods
            ?.quantityDiscountPromo
            ?.get(carouselIndex)
            ?.quantityStart
            ?: return@flow

        // Example: a tier starting at 5 with 3 already held gives 2.
        val countToAdd = selectedCount - goodsItemCount

        // Zero means the count already equals the tier start, so nothing is emitted, not even the
        // acknowledgement.
        if (countToAdd == 0) {
            return@flow
        }

        emit(
            GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                carouselIndex,
                itemId,
            )
        )
        // Sets the absolute count to the tier start rather than adding countToAdd.
        emit(
            GoodsListingEffect.StartSelectionOperationWithQuantityCheck(
                itemId,
                GoodsOperationUtils.Operation.SetValue(
                    selectedCount,
                )
            )
        )
    }
}
