/*
 * Turns next-page requests for a recommendation feed widget into page-load results. Each shared
 * NextPageRequestStarted effect reads one snapshot of the widget state and works out the offset
 * from it. It then asks the pagination interactor for one page and emits exactly one of
 * NextPageLoaded, NextPageEndReached or NextPageRequestFailed. A newer request cancels a load that
 * is still running, so only the latest request can produce a result.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificEffect
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.strategies.recommendationfeed.RecommendationFeedSpecificState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

/**
 * The class is itself a function from the effect and state streams to an effect stream, so it can
 * be passed wherever such a middleware function is expected.
 */
class GetNextPageMiddleware(
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val logger: LentaLogger,
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>,
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {

    override operator fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> {
        // Only shared NextPageRequestStarted effects get through the filter. flatMapLatest cancels
        // the previous request's inner flow when a new one arrives.
        return effects
            .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination.NextPageRequestStarted }
            .flatMapLatest {
                // Load the next page using the current state at the moment of the request.
                states.take(1)
                    .flatMapLatest { latestState -> nextPageFlow(latestState) }
            }
    }

    private fun nextPageFlow(
        state: GoodsWidgetState<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificState>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.RecommendationFeed, RecommendationFeedSpecificEffect>> = flow {
        // If the state is not in a content phase, the flow completes without emitting anything, so
        // that request gets no result effect.
        val content = state.base.phase.getContentOrNull() ?: return@flow

        // The loaded count is preferred, and the goods list size is used only while that count is
        // zero. For example, a loaded count of 52 gives offset 52, while a count of 0 with 10
        // goods gives offset 10.
        val offset = if (content.paginationState.loadedItemsCount > 0) {
            content.paginationState.loadedItemsCount
        } else {
            content.goods.size
        }
        val offsetLimit = OffsetLimit(
            offset = offset,
            limit = PAGE_LIMIT,
        )
        val result = paginationInteractor.nextPage(
            widgetInstanceId = state.base.widgetInstanceId,
            offsetLimit = offsetLimit,
        )

        when (result) {
            is PageResult.Page -> {
                val feedWidget = (result.widget as? CmsConstructorWidget.RecommendationFeed)
                // A page whose widget is of another type is logged and reported as end reached,
                // which stops further pagination instead of failing the request.
                if (feedWidget == null) {
                    logger.logWarning(
                        tag = "GetNextPageMiddleware",
                        message = "Type mismatch: expected RecommendationFeed, got ${result.widget::class.java.simpleName}",
                        t = null,
                    )
                    emit(
                        GoodsWidgetEffect.Shared(
                            effect = GoodsSharedEffect.Pagination.NextPageEndReached,
                        ),
                    )
                    return@flow
                }

                val loadedGoods = feedWidget.goods
                val totalItemsCount = feedWidget.paginationState.totalItemsCount
                // A known total decides the end on its own. For example, offset 52 plus 8 loaded
                // goods against a total of 60 gives 60 >= 60, so the end is reached. Without a
                // total, any end flag or a short page ends it, such as 20 loaded goods against a
                // limit of 26.
                val isEndReached = if (totalItemsCount != null) {
                    loadedGoods.size + offsetLimit.offset >= totalItemsCount
                } else {
                    result.endReached ||
                        feedWidget.paginationState.isEndReached ||
                        loadedGoods.size < offsetLimit.limit
                }

                emit(
                    GoodsWidgetEffect.Shared(
                        effect = GoodsSharedEffect.Pagination.NextPageLoaded(
                            page = feedWidget,
                            endReached = isEndReached,
                        ),
                    ),
                )
            }

            is PageResult.EndReached -> {
                emit(
                    GoodsWidgetEffect.Shared(
                        effect = GoodsSharedEffect.Pagination.NextPageEndReached,
                    ),
                )
            }

            is PageResult.Error -> {
                // An error result is reported as a failed request and carries no page data.
                emit(
                    GoodsWidgetEffect.Shared(
                        effect = GoodsSharedEffect.Pagination.NextPageRequestFailed,
                    ),
                )
            }
        }
    }

    private companion object {
        /**
         * Every request asks for this many items, and a page shorter than this counts as the last
         * one when no total is known.
         */
        const val PAGE_LIMIT = 26
    }
}
