/*
 * Turns review-update state into goods-details effects: each time addedReviewSources reports an
 * added review from reviewUpdates, it emits a request to fetch reviewable items, followed by a
 * comment-added effect.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.kmp.goods.reviews.service.ReviewUpdateState
import com.torletor.platform.goods.android.reviews.addedReviewSources
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Because reviewUpdates is a StateFlow, collecting it starts from its current value.
 */
internal class CommentAddedMiddleware(
    private val reviewUpdates: StateFlow<ReviewUpdateState>
) : (Flow<Any>, Flow<Any>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<Any>,
        otherFlow: Flow<Any>
    ): Flow<GoodsDetailsEffect> {
        // Every added review, whatever its source, refreshes the reviewable items
        return reviewUpdates
            .addedReviewSources { true }
            .transformLatest {
                emitAll(
                    flow {
                        // FetchReviewableItems is emitted before Comment.Added, so downstream
                        // handlers see the refresh request first.
                        emit(GoodsDetailsEffect.FetchReviewableItems)
                        emit(GoodsDetailsEffect.Comment.Added)
                    }
                )
            }
    }
}
