/*
 * Listens for goods operation results among the screen's effects and answers each one with a
 * SelectedQuantityDiscount effect for the goods it names. For each result it reads the state once,
 * picks the item list of the current tab and finds the item with a matching goods id. It then asks
 * getIndex for the index that fits the new quantity. Because of transformLatest, a newer result
 * cancels work still pending for an older one.
 */
package com.torletor.platform.catalog.similar.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.goods.entity.getIndex
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Turns goods operation results into the selected quantity discount index
 * of the affected goods in the currently shown tab.
 */
class GoodsOperationResultMiddleware :
    (Flow<GoodsSimilarEffect>, Flow<GoodsSimilarState>) -> Flow<GoodsSimilarEffect> {
    override operator fun invoke(
        actions: Flow<GoodsSimilarEffect>,
        states: Flow<GoodsSimilarState>,
    ): Flow<GoodsSimilarEffect> {
        return actions
            .filterIsInstance<GoodsSimilarEffect.GoodsOperationResult>()
            .transformLatest { result ->
                emitAll(
                    flow<GoodsSimilarEffect> {
                        // first() takes one snapshot of the current state and stops collecting; if
                        // states never emits, no effect is produced for this result.
                        val state = states.first()
                        val relatedTab = CurrentTab.RELATED
                        val dirtyResult = result.result
                        if (dirtyResult is GoodsOperationResultEffect.DirtyFinish) {
                            // Any tab other than RELATED falls back to the also-buy list.
                            val items = if (state.currentTab == relatedTab) {
                                state.goodsRelatedItemsState.items
                            } else {
                                state.goodsAlsoBuyItemsState.items
                            }
                            // If the list is null or no item has this goods id, the index becomes
                            // -1. For example, an id missing from the list gives
                            // SelectedQuantityDiscount(-1, goodsId).
                            val indexQuantityDiscount =
                                items?.firstOrNull { it.goods.id == dirtyResult.goodsId }?.goods?.let { getIndex(it, dirtyResult.newQuantity) }
                                    ?: -1
                            // DirtyFinish results are emitted whatever the lifecycle state is.
                            emit(GoodsSimilarEffect.QuantityDiscount.SelectedQuantityDiscount(indexQuantityDiscount, dirtyResult.goodsId))
                        }
                        // Finished operations are only reported here while the screen is not resumed
                        if (state.lifecycleState != LifecycleState.RESUMED) {
                            val finishResult = result.result
                            if (finishResult is GoodsOperationResultEffect.Finish) {
                                // This repeats the DirtyFinish lookup for the Finish case, with
                                // the same -1 fallback.
                                val items = if (state.currentTab == relatedTab) {
                                    state.goodsRelatedItemsState.items
                                } else {
                                    state.goodsAlsoBuyItemsState.items
                                }
                                val indexQuantityDiscount =
                                    items?.firstOrNull { it.goods.id == finishResult.goodsId }?.goods?.let { getIndex(it, finishResult.newQuantity) }
                                        ?: -1
                                emit(GoodsSimilarEffect.QuantityDiscount.SelectedQuantityDiscount(indexQuantityDiscount, finishResult.goodsId))
                            }
                        }
                    }
                )
            }
    }
}
