/*
 * Turns next-page requests for the cart recommendations widget into pagination result effects.
 * Each NextPageRequestStarted effect reads one widget state and derives an offset from it. It then
 * asks the pagination interactor for up to 24 more items and emits a loaded, end-reached or failed
 * effect. The request runs in a coroutine launched inside a channelFlow, and a flag shared between
 * that coroutine and awaitClose records whether it finished. Because transformLatest cancels the
 * previous inner flow when a new request arrives, awaitClose emits a cancelled effect for a
 * request that had not finished.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.middleware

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
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificState
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Used as a function from the effect and state flows to a flow of new effects, so it can be
 * invoked directly with the two streams.
 */
class GetNextPageMiddleware(
    private val paginationInteractor: CmsConstructorPaginationInteractor,
    private val logger: LentaLogger
) : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>
    ) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>> {

    /**
     * Effects other than NextPageRequestStarted are dropped by mapNotNull, so only a start effect
     * can trigger a page request.
     */
    override fun invoke(
        actions: Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>
    ) = actions
        .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination.NextPageRequestStarted }
        .transformLatest {
            // Only the first state the states flow delivers after the start effect is used, so
            // later state updates during the request never restart it.
            emitAll(states.take(1).transformLatest { state ->
                emitAll(
                    channelFlow {
                        // Written by the request coroutine and read in awaitClose; if it is still
                        // false when the channel closes, the request was interrupted before
                        // producing a result.
                        var completedNormally = false

                        val requestJob = launch {
                            // With no content in the phase there is nothing to append to, so the
                            // request ends quietly and is marked complete to avoid a cancelled
                            // effect later.
                            val content = state.base.phase.getContentOrNull()
                            if (content == null) {
                                completedNormally = true
                                return@launch
                            }

                            // Получаем offset: используем loadedItemsCount, но только если он > 0.
                            val loadedItemsCount = content.paginationState.loadedItemsCount
                            // For example, 48 loaded items give offset 48. A loadedItemsCount of 0
                            // with 12 goods on screen falls back to offset 12.
                            val offset = if (loadedItemsCount > 0) {
                                loadedItemsCount
                            } else {
                                content.goods.size
                            }

                            // The page size is fixed, so each request asks for at most 24 items
                            // starting at the derived offset.
                            val offsetLimit = OffsetLimit(offset = offset, limit = 24)

                            when (
                                val result = paginationInteractor.nextPage(
                                    widgetInstanceId = state.base.widgetInstanceId,
                                    offsetLimit = offsetLimit
                                )
                            ) {
                                is PageResult.EndReached -> {
                                    send(
                                        GoodsWidgetEffect.Shared(
                                            effect = GoodsSharedEffect.Pagination.NextPageEndReached
                                        )
                                    )
                                }

                                is PageResult.Error -> {
                                    send(
                                        GoodsWidgetEffect.Shared(
                                            effect = GoodsSharedEffect.Pagination.NextPageRequestFailed
                                        )
                                    )
                                }

                                is PageResult.Page -> {
                                    // A page of another widget type is logged and reported as end
                                    // reached, which stops further paging rather than mixing in
                                    // foreign content.
                                    val nextPageWidget = result.widget as? CmsConstructorWidget.CartRecommendationsList
                                    if (nextPageWidget == null) {
                                        logger.logWarning(
                                            "GetNextPageMiddleware",
                                            "Type mismatch: expected CartRecommendationsList, got ${result.widget.javaClass.simpleName}",
                                            null
                                        )
                                        send(
                                            GoodsWidgetEffect.Shared(
                                                effect = GoodsSharedEffect.Pagination.NextPageEndReached
                                            )
                                        )
                                    } else {
                                        // Определяем isEndReached на основе totalItemsCount и проверки фактического количества товаров
                                        val currentDataSize = nextPageWidget.goods.size
                                        val totalItemsCount = nextPageWidget.paginationState.totalItemsCount
                                        // A known total wins. With total 50, offset 48 and 2 new
                                        // goods, 50 >= 50 means the end is reached. With no total,
                                        // any end flag or a short page ends paging: offset 24 with
                                        // 10 goods is below the limit of 24.
                                        val correctIsEndReached = if (totalItemsCount != null) {
                                            // Если totalItemsCount известен, проверяем, достигли ли мы его
                                            (currentDataSize + offsetLimit.offset) >= totalItemsCount
                                        } else {
                                            // Если totalItemsCount неизвестен, используем флаги endReached
                                            // или проверяем, не вернулось ли меньше товаров
                                            result.endReached ||
                                                    nextPageWidget.paginationState.isEndReached ||
                                                    currentDataSize < offsetLimit.limit
                                        }
                                        send(
                                            GoodsWidgetEffect.Shared(
                                                effect = GoodsSharedEffect.Pagination.NextPageLoaded(
                                                    page = nextPageWidget,
                                                    endReached = correctIsEndReached
                                                )
                                            )
                                        )
                                    }
                                }
                            }
                            // Reached only after a result effect has been sent; a cancellation
                            // during nextPage or send skips this line.
                            completedNormally = true
                        }

                        // Runs when the collector stops collecting, for example when a newer
                        // request replaces this one. trySend is used because this block cannot
                        // suspend, and it fails without throwing if the channel is already closed.
                        awaitClose {
                            // A request that already finished produces no cancelled effect even
                            // when its flow is closed later.
                            if (!completedNormally) {
                                // Отправляем событие отмены запроса
                                trySend(
                                    GoodsWidgetEffect.Shared(
                                        effect = GoodsSharedEffect.Pagination.NextPageRequestCancelled
                                    )
                                )
                            }
                            // Отменяем джоб запроса
                            requestJob.cancel()
                        }
                    }
                )
            })
        }
}
