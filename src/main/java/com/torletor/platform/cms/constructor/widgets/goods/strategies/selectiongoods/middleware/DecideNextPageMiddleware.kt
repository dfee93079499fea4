/*
 * Turns pagination effects from the selection-goods widget into a single "next page request
 * started" effect, or into nothing when a request must not start. Every incoming action is first
 * narrowed to a shared pagination effect. Each one is then paired with the first state the states
 * flow yields. A gate on the action kind and that state's pagination flags decides whether
 * anything is emitted. Because of flatMapLatest, a newer pagination action cancels any check still
 * running for an older one.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

/**
 * Responsible for deciding whether the next page of goods can be requested or not
 */
class DecideNextPageMiddleware : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {

    /**
     * Returns a cold flow, so nothing is decided until the result is collected; at most one effect
     * is emitted per qualifying action.
     */
    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> =
        actions
            .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination }
            .flatMapLatest { action ->
                states.take(1).flatMapLatest { state ->
                    flow {
                        // Computed once and used twice: to let a retry bypass the
                        // already-requested check, and as the fromRetry flag on the emitted
                        // effect.
                        val isRetry = action is GoodsSharedEffect.Pagination.RetryNextPage

                        // Only scrolling to the end or retrying can trigger a next page request
                        if (action !is GoodsSharedEffect.Pagination.ScrolledToEnd && !isRetry) return@flow

                        // While the phase holds no content (for example, still loading or failed),
                        // no pagination request can start.
                        val specificState = state.base.phase.getContentOrNull() ?: return@flow
                        val paginationState = specificState.paginationState

                        // Once the end is reached, even a retry is dropped.
                        if (paginationState.isEndReached) return@flow
                        // A retry is allowed even if the next page was already requested
                        if (!isRetry && paginationState.isNextPageHasAlreadyBeenRequested) return@flow

                        // The emitted effect itself does not mark the page as requested; the gate
                        // above relies on the state reflecting that on later actions.
                        emit(
                            GoodsWidgetEffect.Shared(
                                GoodsSharedEffect.Pagination.NextPageRequestStarted(
                                    fromRetry = isRetry
                                )
                            )
                        )
                    }
                }
            }
}
