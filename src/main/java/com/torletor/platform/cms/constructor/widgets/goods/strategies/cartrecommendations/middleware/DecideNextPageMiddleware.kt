/*
 * Turns the cart recommendations goods widget's pagination effects into a NextPageRequestStarted
 * effect when another page may be loaded. Each Pagination effect is checked against one state from
 * the states flow. Because flatMapLatest is used, a newer effect cancels any check still running
 * for an older one. Effects other than Pagination are dropped, so the returned flow carries only
 * the new request effects.
 */
package com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.middleware

import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificEffect
import com.torletor.platform.cms.constructor.core.base.getContentOrNull
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetEffect
import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsWidgetState
import com.torletor.platform.cms.constructor.widgets.goods.core.sharedEffectOrNull
import com.torletor.platform.cms.constructor.widgets.goods.strategies.cartrecommendations.CartRecommendationsSpecificState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take

/** Decides if next page needs to be loaded. */
class DecideNextPageMiddleware : (
    Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>>,
    Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>
) -> Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>> {

    /**
     * states.take(1) collects a single state for each pagination effect and then completes, so the
     * check runs once per effect rather than on every later state change.
     */
    override operator fun invoke(
        effects: Flow<GoodsWidgetEffect<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificEffect>>,
        states: Flow<GoodsWidgetState<CmsConstructorWidget.CartRecommendationsList, CartRecommendationsSpecificState>>
    ) = effects.mapNotNull { it.sharedEffectOrNull() as? GoodsSharedEffect.Pagination }
        .flatMapLatest { pagination ->
            states.take(1).flatMapLatest { state ->
                flow {
                    // A retry counts as a request and later skips the already-requested guard.
                    val isRetry = pagination is GoodsSharedEffect.Pagination.RetryNextPage
                    val loadNextPageRequested =
                        pagination is GoodsSharedEffect.Pagination.ScrolledToEnd ||
                            isRetry
                    if (loadNextPageRequested.not()) return@flow

                    // If the phase holds no content, nothing is emitted.
                    val content = state.base.phase.getContentOrNull() ?: return@flow
                    val isEndReached = content.paginationState.isEndReached
                    if (isEndReached) return@flow

                    val loadNextPageStartedLoading =
                        content.paginationState.isNextPageHasAlreadyBeenRequested
                    // For example, ScrolledToEnd with isNextPageHasAlreadyBeenRequested true emits
                    // nothing, while RetryNextPage on the same state emits
                    // NextPageRequestStarted(fromRetry = true).
                    if (isRetry.not() && loadNextPageStartedLoading) return@flow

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
