/*
 * Turns pagination effects from the favorite-categories goods widget into a next-page request
 * effect, based on the widget state at that moment. Actions are narrowed to shared pagination
 * effects. Each one reads the first value of the state flow, and a small flow decides whether to
 * emit NextPageRequestStarted. flatMapLatest cancels a decision still in progress when a newer
 * pagination effect arrives.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transform

/**
 * Used as a function value that takes the action and state flows and returns extra effects; it
 * holds no state of its own.
 */
class DecideNextPageMiddleware :
    (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>>,
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> {

    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> {
        // Drops every action whose shared effect is not a Pagination, so other effects never reach
        // the decision below.
        val paginationFlow = actions.transform { action ->
            val pagination = action.sharedEffectOrNull() as? GoodsSharedEffect.Pagination
            if (pagination != null) emit(pagination)
        }

        return paginationFlow.flatMapLatest { pagination ->
            // Only the current state at the moment of the pagination event is considered.
            states.take(1).flatMapLatest { state ->
                flow {
                    val isRetry = pagination is GoodsSharedEffect.Pagination.RetryNextPage
                    val isScrolledToEnd = pagination is GoodsSharedEffect.Pagination.ScrolledToEnd
                    // Other Pagination subtypes, such as the NextPageRequestStarted this flow
                    // emits, end here without output.
                    if (!isScrolledToEnd && !isRetry) return@flow

                    // Nothing is emitted while the phase holds no content.
                    val content = state.base.phase.getContentOrNull() ?: return@flow
                    val paginationState = content.paginationState

                    when {
                        paginationState.isEndReached -> Unit
                        // A retry skips this check, so it can restart a request already marked as
                        // requested; a scroll cannot.
                        !isRetry && paginationState.isNextPageHasAlreadyBeenRequested -> Unit
                        isScrolledToEnd -> {
                            val nextPageItemType = paginationState.nextPageLoadingItemType
                            // For a scroll, an Error loading item blocks the request unless it is
                            // already loading; for example, Error with isLoading false emits
                            // nothing until a RetryNextPage arrives.
                            val shouldPerformNextPageRequest =
                                nextPageItemType !is CmsConstructorWidget.NextPageLoadingItemType.Error ||
                                    nextPageItemType.isLoading
                            if (shouldPerformNextPageRequest) {
                                emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageRequestStarted(isRetry)))
                            }
                        }

                        else -> {
                            // Reached only by a retry before the end is reached, so this emits
                            // with isRetry true.
                            emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageRequestStarted(isRetry)))
                        }
                    }
                }
            }
        }
    }
}
