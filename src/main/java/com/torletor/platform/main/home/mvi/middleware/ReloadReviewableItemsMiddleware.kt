/*
 * Re-emits each review-comment-added effect as a request to schedule a reload of reviewable items,
 * with the same source.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.mvi.Middleware
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The states flow is never read, so the state type is Any.
 */
internal class ReloadReviewableItemsMiddleware : Middleware<ReviewableItemsEffect, Any> {
    override fun invoke(actions: Flow<ReviewableItemsEffect>, states: Flow<Any>): Flow<ReviewableItemsEffect> =
        actions
            .filterIsInstance<ReviewableItemsEffect.ReviewCommentAdded>()
            .flatMapLatest { effect ->
                flow {
                    emit(ReviewableItemsEffect.ScheduleReviewItemsLoad(effect.source))
                }
            }
}
