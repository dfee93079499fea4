/*
 * Turns each next-page request from the goods carousel into one shared pagination effect. It reads
 * one widget state, works out an offset and a fixed page size, and asks the pagination interactor
 * for that page. Both levels use flatMapLatest, so a newer request cancels a load still running
 * for an older one. A page becomes a loaded effect with an end flag; an end result or a wrong
 * widget type becomes an end-reached effect; an error becomes a failure effect. When the widget
 * has no content, nothing is emitted.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificEffect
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
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

/**
 * Middleware загружает следующую страницу, когда карусель запросила подгрузку.
 *
 * Общий сценарий:
 * - ждём запрос `NextPageRequestStarted`;
 * - читаем текущее состояние и количество уже загруженных товаров;
 * - запрашиваем следующую страницу у [CmsConstructorPaginationInteractor];
 * - результат превращается в общий shared effect пагинации.
 */
class GetNextPageMiddleware(
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val logger: LentaLogger
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>> {
    /**
     * Every other action is dropped by the mapNotNull filter. The returned flow therefore carries
     * only the pagination effects built here, never the incoming actions themselves.
     */
    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>> = actions
        .mapNotNull { action ->
            (action.sharedEffectOrNull() as? GoodsSharedEffect.Pagination.NextPageRequestStarted)
        }
        .flatMapLatest {
            // take(1) gives each request exactly one state snapshot, so the inner flow finishes
            // after one load instead of loading again on every later state change.
            states.take(1).flatMapLatest { state ->
                flow {
                    val phase = state.base.phase
                    // Returning without emitting ends this request silently; no failure or end
                    // effect is sent when the phase holds no content.
                    val contentState = phase.getContentOrNull() ?: return@flow
                    val loadedFromPaginationState = contentState.paginationState.loadedItemsCount
                    // The pagination counter is preferred, and the goods list size is used only
                    // when the counter is zero or negative. For example, a counter of 0 with 12
                    // goods gives offset 12, while a counter of 48 gives offset 48.
                    val requestOffset = loadedFromPaginationState
                        .takeIf { it > 0 }
                        ?: contentState.goods.size
                    // Every request asks for 24 items, and the same limit is reused below to judge
                    // a short page.
                    val requestLimit = OffsetLimit(
                        requestOffset,
                        24
                    )
                    when (
                        val result = paginationInteractor.nextPage(
                            state.base.widgetInstanceId,
                            requestLimit
                        )
                    ) {
                        is PageResult.Page -> {
                            // Any other widget subtype counts as a mismatch and is logged under
                            // the class tag.
                            val incomingWidget = result.widget as? CmsConstructorWidget.Goods
                            if (incomingWidget == null) {
                                logger.logWarning(
                                    GET_NEXT_PAGE_LOGGER_TAG,
                                    "Type mismatch: expected Goods, got ${result.widget.javaClass.simpleName}",
                                    null
                                )
                                // При несовпадении типа виджета считаем, что данные закончились.
                                emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageEndReached))
                                // Stops the flow after the single end-reached effect, so no loaded
                                // effect follows for this response.
                                return@flow
                            }
                            val pageWidget = incomingWidget
                            val incomingPaginationState = pageWidget.paginationState
                            val incomingTotalItemsCount = incomingPaginationState.totalItemsCount
                            // A known total wins over the other signals. For example, offset 48
                            // plus 20 goods equals a total of 68, which marks the end. With no
                            // total, the end is reached if any one of three signals holds; for
                            // example, 10 goods returned for a limit of 24 is a short page and
                            // ends the list.
                            val isEndReached = if (incomingTotalItemsCount == null) {
                                result.endReached ||
                                    incomingPaginationState.isEndReached ||
                                    pageWidget.goods.size < requestLimit.limit
                            } else {
                                // The comparison uses >=, so a page that exactly reaches the
                                // total, or runs past it, is treated as the last one.
                                pageWidget.goods.size + requestLimit.offset >= incomingTotalItemsCount
                            }
                            // Если result успешный, отправляем сам новый widget и отметку конца данных.
                            emit(
                                GoodsWidgetEffect.Shared(
                                    GoodsSharedEffect.Pagination.NextPageLoaded(
                                        pageWidget,
                                        isEndReached
                                    )
                                )
                            )
                        }
                        is PageResult.EndReached -> {
                            // Данные закончились.
                            emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageEndReached))
                        }
                        is PageResult.Error -> {
                            // Ошибка загрузки следующей страницы.
                            emit(GoodsWidgetEffect.Shared(GoodsSharedEffect.Pagination.NextPageRequestFailed))
                        }
                    }
                }
            }
        }

    private companion object {
        /**
         * Used only as the tag for the type-mismatch warning.
         */
        const val GET_NEXT_PAGE_LOGGER_TAG = "GetNextPageMiddleware"
    }
}
