/*
 * Builds report-comment models: each call combines the send middleware with one platform bridge
 * per supplied param, seeds a store with an empty idle state for the configured review, and wraps
 * it in a model bound to its own child scope. The feature owns a supervised scope derived from the
 * injected context. close() cancels that scope, and with it every model scope made from it. After
 * close(), createModel throws, so models must be created before the feature is closed.
 */
package com.torletor.kmp.goods.reviews.complaint

import com.torletor.kmp.goods.ReportCommentFeature
import com.torletor.kmp.goods.reviews.complaint.middleware.reportCommentSendMiddleware
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentConfig
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentModel
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentEffect
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentState
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStatus
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStoreEffect
import com.torletor.kmp.goods.reviews.complaint.mvi.ReportCommentStoreFactory
import com.torletor.kmp.goods.reviews.complaint.mvi.reportCommentPlatformBridge
import com.torletor.kmp.goods.reviews.complaint.reducer.ReportCommentReducer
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.isActive

public class DefaultReportCommentFeature(
    reviews: GoodsReviews,
    logger: LentaLogger,
    context: CoroutineContext,
) : ReportCommentFeature {

    private val factory = ReportCommentStoreFactory(
        goodsReviews = reviews,
        logger = logger,
    )

    /**
     * The supervisor is parented to the context's Job, so cancelling the outer context also
     * cancels this scope, while a failing child leaves its siblings running; with no Job in the
     * context it has no parent.
     */
    private val scope = CoroutineScope(context + SupervisorJob(context[Job]))

    override fun createModel(
        screenConfig: ReportCommentConfig,
        params: Set<*>,
    ): ReportCommentModel {
        // This is false after close() or after the parent job is cancelled.
        if (!scope.isActive) {
            error("ReportCommentFeature уже закрыт")
        }

        // Each param must be a two-argument function; at runtime the cast only checks the function
        // arity, not its type arguments.
        val allMiddlewares = setOf<Middleware<ReportCommentStoreEffect, ReportCommentState>>(
            reportCommentSendMiddleware(goodsReviews = factory.goodsReviews)
        ) + params.map {
            @Suppress("UNCHECKED_CAST")
            reportCommentPlatformBridge(it as (Flow<ReportCommentEffect>, Flow<ReportCommentState>) -> Flow<ReportCommentEffect>)
        }

        // Each model gets its own supervised child scope on the main dispatcher
        val scopeContext = scope.coroutineContext
        // Main.immediate replaces whatever dispatcher the injected context carried.
        val modelScope = CoroutineScope(
            scopeContext + SupervisorJob(scopeContext[Job]) + Dispatchers.Main.immediate
        )
        // requestId starts at 0; the send middleware starts a request for each new requestId it
        // sees in Sending status.
        val store = StoreData(
            allMiddlewares,
            ReportCommentState(
                reviewId = screenConfig.reviewId,
                text = "",
                status = ReportCommentStatus.Idle,
                requestId = 0L,
            ),
            emptyList(),
            factory.logger,
            ReportCommentReducer,
            factory.dispatchers,
        )

        return ReportCommentModel(modelScope, store)
    }

    /**
     * This also cancels every model scope created by createModel.
     */
    override fun close() {
        scope.cancel()
    }
}
