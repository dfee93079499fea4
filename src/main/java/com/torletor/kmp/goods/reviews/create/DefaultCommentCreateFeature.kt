/*
 * Builds comment-create models, each with its own store and coroutine scope, all derived from one
 * feature-level scope. The feature scope is a SupervisorJob child of the given context's Job. Each
 * model scope is a child of that scope running on Dispatchers.Main.immediate, so close() cancels
 * every model created so far, and createModel throws afterwards. Each store gets the reasons,
 * submit and analytics middlewares plus any caller-supplied ones, an empty initial state and the
 * shared reducer.
 */
package com.torletor.kmp.goods.reviews.create

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.goods.CommentCreateFeature
import com.torletor.kmp.goods.reviews.create.middleware.commentCreateAnalyticsMiddleware
import com.torletor.kmp.goods.reviews.create.middleware.commentCreateReasonsMiddleware
import com.torletor.kmp.goods.reviews.create.middleware.commentCreateSubmitMiddleware
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateEffect
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateModel
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateReasonsStatus
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateState
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateStoreFactory
import com.torletor.kmp.goods.reviews.create.mvi.CommentCreateSubmissionStatus
import com.torletor.kmp.goods.reviews.create.reducer.CommentCreateReducer
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.mvi.StoreData
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Фича создания отзыва: владеет scope, из которого создаются модели, и отменяет его в [close].
 */
public class DefaultCommentCreateFeature(
    reviews: GoodsReviews,
    analytics: Analytics,
    logger: LentaLogger,
    context: CoroutineContext,
) : CommentCreateFeature {

    private val factory = CommentCreateStoreFactory(reviews, analytics, logger)
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. If the context has no
     * Job, this scope has no parent.
     */
    private val scope = CoroutineScope(context + SupervisorJob(context[Job]))

    override fun createModel(params: Set<*>): CommentCreateModel {
        // Once close() has cancelled the scope, no further model can be created.
        if (!scope.isActive) {
            error("CommentCreateFeature уже закрыт: модель создать нельзя")
        }
        val coroutineContext = scope.coroutineContext
        // The per-model SupervisorJob lets this model's coroutines fail without cancelling the
        // feature scope or other models.
        val modelScope = CoroutineScope(
            coroutineContext + SupervisorJob(coroutineContext[Job]) + Dispatchers.Main.immediate,
        )

        val goodsReviews = factory.goodsReviews
        // Middlewares are combined into a Set, so a supplied middleware equal to a built-in one is
        // merged into it.
        val storeMiddlewares = setOf<Middleware<CommentCreateEffect, CommentCreateState>>(
            commentCreateReasonsMiddleware(goodsReviews, factory.logger),
            commentCreateSubmitMiddleware(goodsReviews),
            commentCreateAnalyticsMiddleware(factory.analytics),
        ) + params.map {
            // The cast only checks for Middleware because of type erasure. A non-middleware
            // element throws ClassCastException here, and a middleware of other type arguments
            // fails later.
            @Suppress("UNCHECKED_CAST")
            it as Middleware<CommentCreateEffect, CommentCreateState>
        }
        // Nothing is loaded at the start: the text is empty, and both reasons and submission are
        // Idle.
        val initialState = CommentCreateState(
            null,
            emptyList(),
            null,
            "",
            CommentCreateReasonsStatus.Idle,
            CommentCreateSubmissionStatus.Idle,
            null,
        )
        val data = StoreData(
            storeMiddlewares,
            initialState,
            emptyList(),
            factory.logger,
            CommentCreateReducer,
            factory.dispatchers,
        )

        return CommentCreateModel(modelScope, data)
    }

    /**
     * Cancelling the feature scope also cancels every model scope derived from it.
     */
    override fun close() {
        scope.cancel()
    }
}
