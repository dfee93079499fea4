/*
 * Turns next-page requests for a selection goods widget into page result effects. Each
 * NextPageRequestStarted effect reads one current state, works out the offset from it and asks the
 * pagination interactor for up to 26 more goods. It then emits NextPageLoaded with an end flag,
 * NextPageEndReached, or NextPageRequestFailed, each wrapped as a shared effect. Because the
 * stream uses transformLatest, a new request cancels any fetch still running.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificEffect
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.host.repository.CmsConstructorPaginationInteractor
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.Pagination.NextPageEndReached
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.Pagination.NextPageLoaded
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.Pagination.NextPageRequestFailed
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect.Pagination.NextPageRequestStarted
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.strategies.selectiongoods.SelectionGoodsSpecificState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Implements a function type taking the effect and state flows and returning new effects, so it
 * can be called directly as invoke(effects, states).
 */
class GetNextPageMiddleware(
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val logger: LentaLogger,
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>,
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {

    override fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> {
        // Any other effect is dropped here. The inner states.take(1) ends after the first state
        // arrives, so each request triggers only one fetch.
        return effects
            .mapNotNull { it.sharedEffectOrNull() as? NextPageRequestStarted }
            .transformLatest {
                // Fetch the latest state
                emitAll(
                    states.take(1).transformLatest { state ->
                        emitAll(nextPage(state))
                    },
                )
            }
    }

    private fun nextPage(
        state: GoodsWidgetState<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificState>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.SelectionGoods, SelectionGoodsSpecificEffect>> = flow {
        // If the phase holds no content, this flow completes without emitting anything.
        val content = state.base.phase.getContentOrNull() ?: return@flow
        // Fall back to the number of goods on screen when no loaded count is known
        val offset = content.paginationState.loadedItemsCount.takeIf { it > 0 } ?: content.goods.size
        // For example, a loadedItemsCount of 0 with 12 goods on screen gives offset 12, so this
        // asks for items starting at 12, at most 26 of them.
        val limit = OffsetLimit(offset = offset, limit = 26)
        val pageResult = paginationInteractor.nextPage(
            state.base.widgetInstanceId,
            limit,
        )

        when (pageResult) {
            is PageResult.Page -> {
                // A page carrying another widget type is logged and reported as end reached, so
                // paging stops instead of merging foreign content.
                val widget = pageResult.widget as? CmsConstructorWidget.SelectionGoods
                if (widget == null) {
                    logger.logWarning(
                        TAG,
                        "Type mismatch: expected SelectionGoods, got ${pageResult.widget::class.java.simpleName}",
                        null,
                    )
                    emit(GoodsWidgetEffect.Shared(NextPageEndReached))
                    return@flow
                }

                // Determine end-reached using the 3-tier strategy:
                // 1. totalItemsCount known → from backend
                // 2. endReached (partial page) → from API
                // 3. fallback → page size < requested limit
                val isEndReached = widget.goods.isEmpty() ||
                    when {
                        // An empty page counts as the end before any of these tiers is checked. A
                        // known total takes priority: with total 60, offset 52 and 8 goods
                        // returned, 8 + 52 >= 60 gives the end.
                        widget.paginationState.totalItemsCount != null ->
                            widget.goods.size + offset >= widget.paginationState.totalItemsCount!!

                        pageResult.endReached ->
                            true

                        // This tier is reached only when no total is known and the result carries
                        // no end flag. A short page then ends paging, for example 20 < 26, while a
                        // full page of 26 keeps it open.
                        widget.paginationState.isEndReached ->
                            true

                        else ->
                            widget.goods.size < limit.limit
                    }

                emit(
                    GoodsWidgetEffect.Shared(
                        NextPageLoaded(
                            page = widget,
                            endReached = isEndReached,
                        ),
                    ),
                )
            }

            is PageResult.EndReached ->
                emit(GoodsWidgetEffect.Shared(NextPageEndReached))

            is PageResult.Error -> {
                // A failed request shows the retry item instead of leaving the request pending.
                logger.logWarning(TAG, "Selection next page failed: ${pageResult.error}", null)
                // Emitted after the warning, so every error result both logs and produces an
                // effect.
                emit(GoodsWidgetEffect.Shared(NextPageRequestFailed))
            }
        }
    }

    companion object {
        /**
         * Tag passed to both warning logs in this class.
         */
        private const val TAG = "GetNextPageMiddleware"
    }
}
