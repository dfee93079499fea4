/*
 * Turns each next-page request from a favorite-categories goods widget into one paging call, then
 * reports the outcome as a pagination effect. Incoming effects are filtered down to
 * NextPageRequestStarted. For each request, the current state is read once and an offset is
 * derived from the loaded content. The interactor is then asked for the next page. Its result
 * becomes NextPageLoaded, NextPageEndReached or NextPageRequestFailed. Because both stages use
 * transformLatest, a newer request cancels work still running for an older one, so only the latest
 * request emits.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificEffect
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
import com.torletor.platform.cms.constructor.widgets.goods.strategies.favoritecategories.FavoriteCategoriesGoodsSpecificState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/**
 * Implemented as a function from the effect and state flows to a flow of new effects; the class
 * keeps no mutable state of its own.
 */
class GetNextPageMiddleware(
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val logger: LentaLogger
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>>
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> {

    override fun invoke(
        effects:
        Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>>,
        states:
        Flow<GoodsWidgetState<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.FavoriteCategoriesGoods, FavoriteCategoriesGoodsSpecificEffect>> {
        // Every effect that is not a shared NextPageRequestStarted is dropped here, so those
        // effects produce no output from this class.
        return effects
            .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination.NextPageRequestStarted }
            .transformLatest {
                emitAll(
                    states.take(1)
                        .transformLatest { state ->
                            emitAll(
                                flow {
                                    // When the phase holds no content, the flow ends without
                                    // emitting anything, so the request gets no answer.
                                    val content =
                                        state.base.phase.getContentOrNull() ?: return@flow

                                    val baseOffset = content.paginationState.loadedItemsCount

                                    // The offset prefers the count tracked in the pagination state
                                    // and falls back to the number of goods on screen when that
                                    // count is zero or less; for example, loadedItemsCount 0 with
                                    // 20 goods gives offset 20.
                                    val offset =
                                        if (baseOffset > 0) baseOffset else content.goods.size

                                    // The fixed limit of 26 also serves below as the threshold for
                                    // treating a short page as the last one.
                                    val offsetLimit = OffsetLimit(offset = offset, limit = 26)
                                    val result = paginationInteractor.nextPage(
                                        widgetInstanceId = state.base.widgetInstanceId,
                                        offsetLimit = offsetLimit
                                    )

                                    when (result) {
                                        is PageResult.Page -> {
                                            // A page carrying another widget type is logged and
                                            // reported as end-of-list.
                                            val page = (result.widget
                                                as? CmsConstructorWidget.FavoriteCategoriesGoods)
                                                ?: run {
                                                    logger.logWarning(
                                                        "GetNextPageMiddleware",
                                                        "Type mismatch: expected FavoriteCategoriesGoods, got " +
                                                            result.widget::class.java.simpleName,
                                                        null
                                                    )
                                                    emit(
                                                        GoodsWidgetEffect.Shared(
                                                            GoodsSharedEffect.Pagination.NextPageEndReached
                                                        )
                                                    )
                                                    return@flow
                                                }

                                            // Without a total count, the end is reached if the
                                            // interactor or the page says so, or if fewer goods
                                            // than the limit arrived; for example, 10 goods
                                            // against a limit of 26 marks the end.
                                            val isEnd = if (page.paginationState.totalItemsCount == null) {
                                                result.endReached ||
                                                    page.paginationState.isEndReached ||
                                                    page.goods.size < offsetLimit.limit
                                            } else {
                                                // With a total count, the end is reached once offset
                                                // plus received goods meets it; for example, offset
                                                // 40 plus 26 goods is 66, which is at least a total
                                                // of 60. The ?: 0 only satisfies the nullable type,
                                                // since this branch runs only when the total is
                                                // non-null.
                                                offsetLimit.offset + page.goods.size >=
                                                    (page.paginationState.totalItemsCount ?: 0)
                                            }

                                            // The page is emitted together with its end flag, so
                                            // the list can stop issuing requests once the end is
                                            // reached.
                                            emit(
                                                GoodsWidgetEffect.Shared(
                                                    GoodsSharedEffect.Pagination.NextPageLoaded(
                                                        page = page,
                                                        endReached = isEnd
                                                    )
                                                )
                                            )
                                        }

                                        is PageResult.EndReached ->
                                            emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageEndReached))

                                        is PageResult.Error ->
                                            emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageRequestFailed))
                                    }
                                }
                            )
                        }
                )
            }
    }
}
