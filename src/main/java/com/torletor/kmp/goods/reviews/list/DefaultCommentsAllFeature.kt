/*
 * Builds one store factory and a feature scope, then produces a store model for each screen
 * through `createModel`. Each model gets a child scope on `Dispatchers.Main.immediate`, a
 * middleware set (load, vote, access, analytics and one platform bridge per element of `params`)
 * and a fresh initial state. `createModel` must run before `close`. `close` cancels the feature
 * scope and, through the job hierarchy, every store scope made from it.
 */
package com.torletor.kmp.goods.reviews.list

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.goods.CommentsAllFeature
import com.torletor.kmp.goods.GoodsToggles
import com.torletor.kmp.goods.reviews.list.middleware.CommentsAllAnalyticsMiddlewareLambda
import com.torletor.kmp.goods.reviews.list.middleware.commentsAllAccessMiddleware
import com.torletor.kmp.goods.reviews.list.middleware.commentsAllLoadMiddleware
import com.torletor.kmp.goods.reviews.list.middleware.commentsAllVoteMiddleware
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllConfig
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllModel
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllPaging
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreFactory
import com.torletor.kmp.goods.reviews.list.mvi.commentsAllPlatformBridge
import com.torletor.kmp.goods.reviews.list.reducer.CommentsAllReducer
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.goods.reviews.service.ReviewSort
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.toggle.api.kmp.Toggle
import com.torletor.kmp.toggle.api.kmp.get
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive

/**
 * Фасад фичи списка отзывов. Владеет [factory] и [scope] фичи.
 */
public class DefaultCommentsAllFeature(
    goodsReviews: GoodsReviews,
    analytics: Analytics,
    toggles: Toggle,
    logger: LentaLogger,
    context: CoroutineContext,
) : CommentsAllFeature {

    internal val factory: CommentsAllStoreFactory = CommentsAllStoreFactory(
        goodsReviews = goodsReviews,
        analytics = analytics,
        toggles = toggles,
        logger = logger,
    )

    /**
     * If the context holds a Job, it becomes the parent of this scope's SupervisorJob, so
     * cancelling that Job cancels the feature. Without one, the scope stands alone. As a
     * supervisor, a failed child does not cancel the other children.
     */
    public val scope: CoroutineScope = CoroutineScope(context + SupervisorJob(context[Job]))

    override fun createModel(
        screenConfig: CommentsAllConfig,
        params: Set<*>,
    ): CommentsAllModel {
        // After `close` the scope is no longer active, and this throws IllegalStateException.
        check(scope.isActive) { "CommentsAllFeature уже закрыт" }
        // Scope Store — дочерний для scope фичи, поэтому close() отменяет и его.
        // Store работает на Dispatchers.Main.immediate, а не на диспетчере контекста фичи.
        val storeContext = scope.coroutineContext + SupervisorJob(scope.coroutineContext[Job])
        // The dispatcher added last replaces the one from the feature context.
        val storeScope = CoroutineScope(storeContext + Dispatchers.Main.immediate)
        // Dependencies are read back from the factory rather than from the constructor arguments,
        // so both draw on the same instances.
        val goodsReviews = factory.goodsReviews
        val analytics = factory.analytics
        // The middlewares are collected into a set; elements mapped from `params` are appended in
        // iteration order.
        val storeMiddlewares = setOf<Middleware<CommentsAllStoreEffect, CommentsAllState>>(
            commentsAllLoadMiddleware(goodsReviews),
            commentsAllVoteMiddleware(goodsReviews),
            commentsAllAccessMiddleware,
            { effects, states -> flow(CommentsAllAnalyticsMiddlewareLambda(effects, analytics, states)) },
        ) + params.map {
            // Each element must be a two-argument function, or the cast throws ClassCastException.
            // Its flow types are not checked at runtime.
            @Suppress("UNCHECKED_CAST")
            commentsAllPlatformBridge(it as (Flow<CommentsAllEffect>, Flow<Any?>) -> Flow<CommentsAllEffect>)
        }
        // Each model starts loading with no reviews, sorted by DATE_DESC, with request and vote
        // counters at zero. It takes the votes revision current at creation.
        val initialState = CommentsAllState(
            productId = screenConfig.productId,
            isAuthorized = screenConfig.isAuthorized,
            isSortingEnabled = factory.toggles[GoodsToggles.newReviewsSorting],
            votesRevision = goodsReviews.votes.value.revision,
            sort = ReviewSort.DATE_DESC,
            reviews = emptyList(),
            isLoading = true,
            fullScreenError = null,
            paging = CommentsAllPaging(),
            lastData = null,
            requestId = 0L,
            requestedPage = null,
            pendingVotes = emptyList(),
            lastVoteId = 0L,
            staleVoteId = 0L,
            confirmedVotes = emptyList(),
        )
        // The model runs on the store scope, so cancelling the feature also stops it.
        return CommentsAllModel(
            scope = storeScope,
            data = StoreData(
                storeMiddlewares,
                initialState,
                emptyList(),
                factory.logger,
                CommentsAllReducer,
                factory.dispatchers,
            ),
        )
    }

    /**
     * Cancelling is final: later `createModel` calls fail the check above.
     */
    override fun close() {
        // Отмена scope фичи отменяет и scope созданных Store.
        scope.cancel()
    }
}
