/*
 * Turns pagination effects into a request for the next page of the recommendation feed, but only
 * when the widget's current state allows one. Each incoming shared Pagination effect is checked
 * against a single snapshot of the latest state. If the checks pass, one NextPageRequestStarted
 * effect is emitted, carrying whether the request is a retry.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

/**
 * Decides whether pagination data should be loaded
 *
 * The logic is simple:
 *
 * When user scrolls to the end of the screen, we send it to [DecideNextPageMiddleware] to double check whether
 * we should retrieve more data.
 *
 * If we are not already on last page, we will retrieve next page.
 */
class DecideNextPageMiddleware :
    (
        Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>,
        Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>
    ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {
    /**
     * The take(1) snapshot means each check reads only the state current when the effect arrives,
     * not later updates.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {
        // Non-shared and non-pagination effects are dropped. With flatMapLatest, a newer
        // pagination effect cancels any check still pending for an older one.
        return actions.mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination }
            .flatMapLatest { pagination ->
                states.take(count = 1).flatMapLatest { state ->
                    flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {
                        val isRetry = pagination is GoodsSharedEffect.Pagination.RetryNextPage
                        // Every other Pagination subtype yields nothing here, including the
                        // NextPageRequestStarted this middleware emits.
                        if (pagination !is GoodsSharedEffect.Pagination.ScrolledToEnd && !isRetry) return@flow
                        // Without loaded content, such as while loading or on error, there is no
                        // pagination state to check, so nothing is emitted.
                        val content = state.base.phase.getContentOrNull() ?: return@flow
                        val paginationState = content.paginationState

                        // Reaching the end blocks retries too.
                        if (paginationState.isEndReached) return@flow
                        // For example, when a request is already in flight, ScrolledToEnd emits
                        // nothing, but RetryNextPage still emits NextPageRequestStarted(true).
                        if (!isRetry && paginationState.isNextPageHasAlreadyBeenRequested) return@flow

                        emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageRequestStarted(isRetry)))
                    }
                }
            }
    }
}
