/*
 * Turns carousel pagination effects into at most one NextPageRequestStarted effect each. For every
 * shared Pagination effect it reads a single state snapshot, then checks the experiment toggle,
 * the loaded content and the pagination flags before emitting. Because of flatMapLatest, a newer
 * pagination effect cancels a check that has not finished yet.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificEffect
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.strategies.carousel.GoodsCarouselSpecificState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

class DecideNextPageMiddleware(
    val togglesRepository: TogglesRepository,
) : Middleware<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>, GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>> {

    /**
     * mapNotNull drops every effect that is not a shared Pagination effect before any state is
     * read.
     */
    override fun invoke(
        effect: Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>>,
        state: Flow<GoodsWidgetState<CmsConstructorWidget.Goods, GoodsCarouselSpecificState>>,
    ): Flow<GoodsWidgetEffect<CmsConstructorWidget.Goods, GoodsCarouselSpecificEffect>> = effect
        .mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination }
        .flatMapLatest { sharedEffect ->
            // Decide on the next page using only the current state snapshot
            state
                .take(1)
                .flatMapLatest { currentState ->
                    flow {
                        // When the expNewActionPages toggle is off, the flow completes without
                        // emitting, so pagination effects produce nothing.
                        if (!togglesRepository.expNewActionPages()) return@flow

                        val isRetry = sharedEffect is GoodsSharedEffect.Pagination.RetryNextPage
                        val isScrolledToEnd = sharedEffect is GoodsSharedEffect.Pagination.ScrolledToEnd
                        // Only scroll-to-end and retry can start a request; any other Pagination
                        // subtype emits nothing.
                        if (isScrolledToEnd || isRetry) {
                            // Without loaded content there is no pagination state to check, so
                            // nothing is requested.
                            val widget = currentState.base.phase.getContentOrNull() ?: return@flow
                            val paginationState = widget.paginationState
                            if (paginationState.isEndReached) {
                                return@flow
                            }
                            // A retry bypasses the already-requested guard, but a repeated
                            // scroll-to-end does not, so scrolling twice issues one request.
                            if (!isRetry && paginationState.isNextPageHasAlreadyBeenRequested) {
                                return@flow
                            }
                            val nextPageLoadingItemType = paginationState.nextPageLoadingItemType
                            // After a failed page whose error item is not loading, scrolling alone
                            // does not request again. For example, with Error(isLoading = false),
                            // ScrolledToEnd stops here, while RetryNextPage in the same state goes
                            // on to emit.
                            if (isScrolledToEnd && nextPageLoadingItemType is CmsConstructorWidget.NextPageLoadingItemType.Error && !nextPageLoadingItemType.isLoading) {
                                return@flow
                            }
                            // fromRetry records which trigger started the request.
                            emit(
                                GoodsWidgetEffect.Shared(
                                    GoodsSharedEffect.Pagination.NextPageRequestStarted(
                                        fromRetry = isRetry,
                                    )
                                )
                            )
                        }
                    }
                }
        }
}
