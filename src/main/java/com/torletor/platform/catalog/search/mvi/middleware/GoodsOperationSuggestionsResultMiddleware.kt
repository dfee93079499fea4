/*
 * Maps goods-operation results into quantity-discount selections for the search suggestions list.
 * Each GoodsOperationResult effect reads one state snapshot, finds the suggestion whose goods id
 * matches the result, and gets the discount index from getIndex with the new quantity.
 * flatMapLatest cancels a pending lookup when a newer result arrives. DirtyFinish results are
 * mapped whatever the lifecycle state, Finish results only outside RESUMED, and other results or
 * effects emit nothing.
 */
package com.torletor.platform.catalog.search.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.entity.getIndex
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class GoodsOperationSuggestionsResultMiddleware :
    (Flow<GoodsSearchEffect>, Flow<GoodsSearchState>) -> Flow<GoodsSearchEffect> {

    override fun invoke(
        actions: Flow<GoodsSearchEffect>,
        states: Flow<GoodsSearchState>
    ): Flow<GoodsSearchEffect> {
        return actions
            .filterIsInstance<GoodsSearchEffect.GoodsOperationResult>()
            .flatMapLatest { effect ->
                flow {
                    // first() suspends until states emits, then uses only that snapshot, so later
                    // state changes do not affect this result.
                    val state = states.first()
                    when (val result = effect.result) {
                        is GoodsOperationResultEffect.DirtyFinish -> {
                            val goods = state.suggestionsItems?.firstOrNull { it.goods.id == result.goodsId }?.goods
                            // -1 marks a goods id not among the suggestions, including when
                            // suggestionsItems is null.
                            val goodsIndex = if (goods != null) getIndex(goods, result.newQuantity) else -1
                            emit(GoodsSearchEffect.SuggestionsQuantityDiscount.SelectedQuantityDiscount(goodsIndex, result.goodsId))
                        }
                        else -> Unit
                    }

                    // When RESUMED, a Finish result emits nothing from this middleware.
                    if (state.lifecycleState != LifecycleState.RESUMED) { // Finish обрабатывается только вне состояния RESUMED
                        when (val result = effect.result) {
                            is GoodsOperationResultEffect.Finish -> {
                                val goods = state.suggestionsItems?.firstOrNull { it.goods.id == result.goodsId }?.goods
                                val goodsIndex = if (goods != null) getIndex(goods, result.newQuantity) else -1
                                emit(GoodsSearchEffect.SuggestionsQuantityDiscount.SelectedQuantityDiscount(goodsIndex, result.goodsId))
                            }
                            else -> Unit
                        }
                    }
                }
            }
    }
}
