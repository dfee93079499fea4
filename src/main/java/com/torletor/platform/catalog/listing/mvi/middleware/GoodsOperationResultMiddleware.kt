/*
 * Turns goods-operation results on the listing's effect stream into quantity-discount selection
 * effects. Only GoodsOperationResult actions pass through, and transformLatest cancels the
 * handling of an earlier result once a newer one arrives. Each result is checked against one state
 * snapshot. A DirtyFinish result emits selections whatever the lifecycle state, while a Finish
 * result emits them only when the screen is not RESUMED. Each emitted index comes from getIndex
 * with the found goods and the result's new quantity.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.goods.entity.getIndex
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Хендлер результата обработки товара через модуль операций с товаром.
 */
class GoodsOperationResultMiddleware :
    (Flow<GoodsListingEffect>, Flow<GoodsListingState>) -> Flow<GoodsListingEffect> {

    /**
     * Any action that is not a GoodsOperationResult is dropped, so the returned flow carries only
     * QuantityDiscount effects.
     */
    override fun invoke(actions: Flow<GoodsListingEffect>, states: Flow<GoodsListingState>): Flow<GoodsListingEffect> =
        actions
            .filterIsInstance<GoodsListingEffect.GoodsOperationResult>()
            .transformLatest { result ->
                emitAll(
                    flow {
                        // Takes the first value the states flow emits and suspends until one
                        // arrives. State changes after that are not seen while this result is
                        // handled.
                        val state = states.first()
                        // DirtyFinish is handled before the lifecycle check below, so it emits
                        // even when the screen is RESUMED.
                        when (result.result) {
                            is GoodsOperationResultEffect.DirtyFinish -> {
                                // Looks for the first list item whose goods id matches the result.
                                // If items is null or nothing matches, this step emits nothing.
                                state.goodsItemsState.items
                                    ?.firstOrNull { it.goods.id == result.result.goodsId }
                                    ?.goods
                                    ?.also { goods ->
                                        emit(
                                            GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscount(
                                                index = getIndex(goods, result.result.newQuantity),
                                                goodsId = result.result.goodsId
                                            )
                                        )
                                    }
                                // The carousel is searched on its own, so one result can emit two
                                // effects: the list effect first, then the carousel effect. A null
                                // carouselSelectionState skips this step.
                                state.carouselSelectionState?.goods
                                    ?.firstOrNull { it.goods.id == result.result.goodsId }
                                    ?.goods
                                    ?.also { goods ->
                                        emit(
                                            GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                                                index = getIndex(goods, result.result.newQuantity),
                                                goodsId = result.result.goodsId
                                            )
                                        )
                                    }
                            }

                            else -> Unit
                        }
                        // Ends this result's flow. For example, a Finish result while RESUMED
                        // emits nothing, while a DirtyFinish result has already emitted above.
                        if (state.lifecycleState == LifecycleState.RESUMED) return@flow
                        // Only Finish results emit in this block; other result types end here with
                        // nothing more.
                        when (result.result) {
                            is GoodsOperationResultEffect.Finish -> {
                                // This is the same list lookup as the DirtyFinish branch and
                                // produces the same SelectedQuantityDiscount shape.
                                state.goodsItemsState.items
                                    ?.firstOrNull { it.goods.id == result.result.goodsId }
                                    ?.goods
                                    ?.also { goods ->
                                        emit(
                                            GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscount(
                                                index = getIndex(goods, result.result.newQuantity),
                                                goodsId = result.result.goodsId
                                            )
                                        )
                                    }
                                // This is the same carousel lookup, emitted after the list effect.
                                state.carouselSelectionState?.goods
                                    ?.firstOrNull { it.goods.id == result.result.goodsId }
                                    ?.goods
                                    ?.also { goods ->
                                        emit(
                                            GoodsListingEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                                                index = getIndex(goods, result.result.newQuantity),
                                                goodsId = result.result.goodsId
                                            )
                                        )
                                    }
                            }

                            else -> Unit
                        }
                    }
                )
            }
}
