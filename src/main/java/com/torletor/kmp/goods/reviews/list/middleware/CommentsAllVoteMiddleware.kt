/*
 * Builds a middleware that turns store state into vote effects. A channel flow watches state
 * snapshots and calls the review service for new pending votes. It is merged with a stream mapping
 * the service's own vote updates into effects.
 */
package com.torletor.kmp.goods.reviews.list.middleware

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.stateIn

// Sends each new pending vote once and reports its result; also forwards vote state changes.
fun commentsAllVoteMiddleware(
    goodsReviews: GoodsReviews,
): (Flow<Any?>, Flow<CommentsAllState>) -> Flow<CommentsAllStoreEffect> = { _, states ->
    merge(
        channelFlow<CommentsAllStoreEffect> {
            // Reading snapshot.value inside the loop uses the newest state even when emissions are
            // skipped during a slow vote call.
            val snapshot = states.stateIn(this@channelFlow)
            var lastHandledVoteId = 0L

            // The loop drains every pending vote newer than the last handled id before waiting for
            // the next state.
            snapshot.collect { _ ->
                while (true) {
                    val currentState = snapshot.value
                    // Votes with id at or below lastHandledVoteId are skipped, so re-emitted
                    // states never resend a vote.
                    val vote = currentState.pendingVotes.firstOrNull { it.id > lastHandledVoteId } ?: break
                    lastHandledVoteId = vote.id

                    // With staleVoteId 5, vote 5 is stale and vote 6 is not.
                    val isStale = vote.id <= currentState.staleVoteId
                    // Unauthorized or stale votes skip the service and report failure.
                    val success = if (currentState.isAuthorized && !isStale) {
                        goodsReviews.vote(vote.reviewId, vote.reaction) is GoodsReviewsResult.Success
                    } else {
                        false
                    }
                    send(CommentsAllStoreEffect.VoteCompleted(vote, success))
                }
            }
        },
        goodsReviews.votes.map {
            CommentsAllStoreEffect.VotesChanged(it)
        },
    )
}
