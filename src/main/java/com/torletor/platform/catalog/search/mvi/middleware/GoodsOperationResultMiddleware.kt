/*
 * Turns goods-operation results into quantity-discount selection effects for the search list and
 * the carousel. Each GoodsOperationResult is checked against one state snapshot. A DirtyFinish
 * emits for matching items whatever the lifecycle. A Finish emits only while the screen is not
 * RESUMED. Other result kinds emit nothing, and transformLatest cancels unfinished handling when a
 * newer result arrives.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.getIndex
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Works as a middleware function: it gets the action and state streams and returns a stream of new
 * actions.
 */
class GoodsOperationResultMiddleware : (Flow<Any>, Flow<GoodsSearchState>) -> Flow<Any> {

    override operator fun invoke(
        actions: Flow<Any>,
        states: Flow<GoodsSearchState>,
    ): Flow<Any> {
        // Only GoodsOperationResult actions pass the filter, and the returned flow holds just the
        // QuantityDiscount effects built here, never the input actions.
        return actions
            .filterIsInstance<GoodsSearchEffect.GoodsOperationResult>()
            .transformLatest { action ->
                emitAll(
                    flow {
                        // first() takes one snapshot, suspending until states emits, so state
                        // changes made during this handling are not seen.
                        val state = states.first()

                        when (val result = action.result) {
                            is GoodsOperationResultEffect.Finish,
                            is GoodsOperationResultEffect.DirtyFinish -> {
                                // DirtyFinish emits before the lifecycle check, and the
                                // Finish-only guard further down then stops it, so it never emits
                                // twice.
                                if (result is GoodsOperationResultEffect.DirtyFinish) {
                                    // A null items list or no item with the result's goodsId gives
                                    // null, and nothing is emitted for the list. For a matching
                                    // item with newQuantity 3, the index comes from
                                    // getIndex(goods, 3).
                                    val itemToUpdate = state.goodsItemsState.items
                                        ?.firstOrNull { it.goods.id == result.goodsId }
                                        ?.goods

                                    if (itemToUpdate != null) {
                                        emit(
                                            GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscount(
                                                index = getIndex(itemToUpdate, 
                                                    result.newQuantity
                                                ),
                                                goodsId = result.goodsId
                                            )
                                        )
                                    }

                                    // The carousel is searched on its own. If a goodsId is in both
                                    // the list and the carousel, two effects are emitted, list
                                    // first.
                                    val carouselItemToUpdate = state.carouselSelectionState?.goods
                                        ?.firstOrNull { it.goods.id == result.goodsId }
                                        ?.goods

                                    if (carouselItemToUpdate != null) {
                                        emit(
                                            GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                                                index = getIndex(carouselItemToUpdate, result.newQuantity),
                                                goodsId = result.goodsId
                                            )
                                        )
                                    }
                                }

                                // Finish results are only applied here while the screen is not resumed
                                if (state.lifecycleState == LifecycleState.RESUMED) return@flow

                                // From here on only Finish is handled, and only while not RESUMED.
                                if (result !is GoodsOperationResultEffect.Finish) return@flow

                                // The lookups and emits below work the same way as the DirtyFinish
                                // ones above, but use the Finish result's goodsId and newQuantity.
                                val itemToUpdate = state.goodsItemsState.items
                                    ?.firstOrNull { it.goods.id == result.goodsId }
                                    ?.goods

                                if (itemToUpdate != null) {
                                    emit(
                                        GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscount(
                                            index = getIndex(itemToUpdate, result.newQuantity),
                                            goodsId = result.goodsId
                                        )
                                    )
                                }

                                val carouselItemToUpdate = state.carouselSelectionState?.goods
                                    ?.firstOrNull { it.goods.id == result.goodsId }
                                    ?.goods

                                if (carouselItemToUpdate != null) {
                                    emit(
                                        GoodsSearchEffect.QuantityDiscount.SelectedQuantityDiscountSelection(
                                            index = getIndex(carouselItemToUpdate, result.newQuantity),
                                            goodsId = result.goodsId
                                        )
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                )
            }
    }

}
