/*
 * Turns two sources of comment-reaction changes into `Reacted` effects for the goods details
 * screen and merges them into one stream. One source maps each rating reported by the comments
 * repository. The other watches the shared review vote state and emits each vote changed after the
 * last revision it has seen. The incoming events and states are not read.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.kmp.goods.reviews.service.ReviewVoteState
import com.torletor.platform.goods.common.mappers.toSelfReactedState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.repository.GoodsCommentsRepository
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

internal class CommentRatedMiddleware(
    private val commentsRepository: GoodsCommentsRepository,
    private val reviewVotes: StateFlow<ReviewVoteState>,
) : MiddlewareStates<GoodsDetailsState, GoodsDetailsEffect> {

    @OptIn(FlowPreview::class)
    override fun invoke(
        events: Flow<GoodsDetailsEvent>,
        states: Flow<GoodsDetailsState>,
    ): Flow<GoodsDetailsEffect> {
        // Ratings reported by the comments repository.
        val fromComments = commentsRepository.commentRatedFlow.map { rated ->
            GoodsDetailsEffect.Comment.Reacted(
                commentId = rated.commentId,
                reaction = rated.selfReactedState,
            )
        }

        // Votes from the shared vote state: every vote changed since the last seen
        // revision is emitted. `Math.toIntExact` throws if a `reviewId` does not fit `Int`.
        val fromVoteQueue = flow {
            // The revision is read when collection starts, so `changedSince` is only asked about
            // changes made after that point.
            var lastSeenRevision = reviewVotes.value.revision
            reviewVotes.collect { state ->
                state.changedSince(lastSeenRevision).forEach { vote ->
                    emit(
                        GoodsDetailsEffect.Comment.Reacted(
                            commentId = Math.toIntExact(vote.reviewId),
                            reaction = vote.reaction.toSelfReactedState(),
                        ),
                    )
                }
                // The revision advances only after the emits, so a change is not reported twice.
                // For example, if the last seen revision is 3 and the state arrives at 5, the
                // votes changed after 3 are emitted and 5 is recorded.
                lastSeenRevision = state.revision
            }
        }
        // `merge` collects both flows concurrently, so effects appear in arrival order with no
        // ordering between the two sources.
        return merge(fromComments, fromVoteQueue)
    }
}
