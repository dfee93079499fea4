/*
 * Builds a GoodsFactory as an anonymous object that captures the shared review dependencies.
 * parentScope and goodsReviews are lambdas that run on every create call, so each feature gets the
 * scope's coroutine context and the reviews instance as they are at that moment.
 */
package com.torletor.kmp.goods

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.goods.reviews.complaint.DefaultReportCommentFeature
import com.torletor.kmp.goods.reviews.create.DefaultCommentCreateFeature
import com.torletor.kmp.goods.reviews.list.DefaultCommentsAllFeature
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.toggle.api.kmp.Toggle

import kotlinx.coroutines.CoroutineScope

/**
 * Only the comments-list feature receives toggles, and the report feature gets no analytics.
 * Adding a dependency to a feature means wiring it here as well.
 */
fun createGoodsFactory(
    parentScope: () -> CoroutineScope,
    goodsReviews: () -> GoodsReviews,
    analytics: Analytics,
    logger: LentaLogger,
    toggles: Toggle,
): GoodsFactory = object : GoodsFactory {

    override fun createCommentCreate(): DefaultCommentCreateFeature =
        DefaultCommentCreateFeature(
            context = parentScope().coroutineContext,
            reviews = goodsReviews(),
            analytics = analytics,
            logger = logger,
        )

    // Comments-all is the only feature here that gets toggles, which lets it read GoodsToggles
    // such as newReviewsSorting.
    override fun createCommentsAll(): DefaultCommentsAllFeature =
        DefaultCommentsAllFeature(
            context = parentScope().coroutineContext,
            goodsReviews = goodsReviews(),
            analytics = analytics,
            toggles = toggles,
            logger = logger,
        )

    override fun createReportComment(): DefaultReportCommentFeature =
        DefaultReportCommentFeature(
            context = parentScope().coroutineContext,
            reviews = goodsReviews(),
            logger = logger,
        )
}
