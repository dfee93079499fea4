/*
 * Reduces store effects into the next state of a paged review list that has sorting and per-review
 * votes. Loads start in requestNextPage, which bumps requestId and sets requestedPage, and
 * LoadCompleted only takes effect when its requestId matches the current one. castVote applies a
 * vote at once and records it in pendingVotes. VoteCompleted and VotesChanged then reconcile that
 * vote with results from the server. An auth change marks every vote id up to lastVoteId as stale
 * through staleVoteId. withReaction adjusts the counters, and withConfirmedVotes replays confirmed
 * votes onto reviews that have no pending vote.
 */
package com.torletor.kmp.goods.reviews.list.reducer

import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllEffect
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllLastData
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllPaging
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllPendingVote
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllState
import com.torletor.kmp.goods.reviews.list.mvi.CommentsAllStoreEffect
import com.torletor.kmp.goods.reviews.service.GoodsReviewsResult
import com.torletor.kmp.goods.reviews.service.Review
import com.torletor.kmp.goods.reviews.service.ReviewReaction
import com.torletor.kmp.goods.reviews.service.ReviewVote

/**
 * Unhandled or ignored effects return the same state instance, so a caller can detect "no change"
 * by identity.
 */
val CommentsAllReducer: (CommentsAllStoreEffect, CommentsAllState) -> CommentsAllState = { effect, state ->
    state.run {
        when (effect) {
            is CommentsAllStoreEffect.Public -> when (val publicEffect = effect.effect) {
                // A request starts only while no page has loaded, so a repeated Load does not
                // restart loading.
                CommentsAllEffect.Load -> if (paging.lastLoadedPage == 0) state.requestNextPage() else state
                // If a next page is already in flight, or the loaded reviews reach total, nothing
                // happens. For example, with total 40 and 40 reviews the state is unchanged.
                CommentsAllEffect.LoadNextPage -> when {
                    paging.isNextPageRequested -> state
                    paging.total <= reviews.size -> state
                    else -> state.requestNextPage()
                }

                is CommentsAllEffect.SortSelected -> if (!isSortingEnabled) state else {
                    // Clearing reviews and paging makes requestNextPage ask for page 1 with the
                    // full-screen loader. The previous sort's list is saved in lastData so a
                    // failed first page can restore it. isNextPageRequested is cleared in the
                    // saved paging so that restoring it does not block LoadNextPage. If nothing
                    // had loaded yet, the earlier lastData is kept.
                    state.copy(
                        reviews = emptyList<Review>(),
                        sort = publicEffect.sort,
                        paging = CommentsAllPaging(),
                        lastData = if (paging.lastLoadedPage == 0) state.lastData else CommentsAllLastData(
                            sort = state.sort,
                            reviews = state.reviews,
                            paging = paging.copy(isNextPageRequested = false),
                        ),
                    ).requestNextPage()
                }

                // These effects carry no state change for this reducer.
                CommentsAllEffect.SortSheetShown,
                is CommentsAllEffect.ComplaintTapped,
                CommentsAllEffect.AuthRequired,
                is CommentsAllEffect.OpenComplaint,
                is CommentsAllEffect.NextPageFailed,
                is CommentsAllEffect.SortFailed,
                -> state

                is CommentsAllEffect.ReactionTapped -> if (isAuthorized) state.castVote(
                    reviewId = publicEffect.reviewId,
                    reaction = publicEffect.reaction,
                ) else state

                is CommentsAllEffect.AuthStatusChanged -> if (publicEffect.isAuthorized == isAuthorized) {
                    state
                } else {
                    // Votes cast before the auth change are treated as stale.
                    val expectedVoteId = lastVoteId
                    // requestNextPage increments requestId, so 0 means no load was ever started
                    // and only the auth and vote bookkeeping change. Otherwise the list is dropped
                    // and reloaded from page 1 under the new auth status.
                    if (requestId == 0L) {
                        state.copy(
                            isAuthorized = publicEffect.isAuthorized,
                            staleVoteId = expectedVoteId,
                            confirmedVotes = emptyList(),
                        )
                    } else {
                        state.copy(
                            isAuthorized = publicEffect.isAuthorized,
                            reviews = emptyList<Review>(),
                            fullScreenError = null,
                            paging = CommentsAllPaging(),
                            lastData = null,
                            staleVoteId = expectedVoteId,
                            confirmedVotes = emptyList(),
                        ).requestNextPage()
                    }
                }
            }

            is CommentsAllStoreEffect.LoadCompleted -> if (effect.requestId != requestId || requestedPage == null) state else {
                // Reached only for the latest request while a page is outstanding; responses for
                // older requestIds were dropped by the condition above.
                when (val result = effect.result) {
                    is GoodsReviewsResult.Success -> {
                        // Confirmed votes are replayed onto the whole list, because the loaded
                        // page may not yet reflect them.
                        val loadedReviews = reviews + result.value.reviews.withConfirmedVotes(state)
                        // lastData mirrors exactly what is shown, so a later failed first page can
                        // fall back to it.
                        state.copy(
                            isLoading = false,
                            reviews = loadedReviews,
                            fullScreenError = null,
                            requestedPage = null,
                            paging = CommentsAllPaging(
                                lastLoadedPage = effect.page,
                                total = result.value.total,
                            ),
                            lastData = CommentsAllLastData(
                                sort = state.sort,
                                reviews = loadedReviews,
                                paging = CommentsAllPaging(
                                    lastLoadedPage = effect.page,
                                    total = result.value.total,
                                )
                            ),
                        )
                    }

                    is GoodsReviewsResult.Failure -> when {
                        // A failed next page keeps the list and clears the in-flight flag so
                        // LoadNextPage can retry. isLoading is already false here, since page > 1
                        // means lastLoadedPage > 0.
                        effect.page > 1 -> state.copy(
                            paging = paging.copy(isNextPageRequested = false),
                            requestedPage = null,
                        )
                        // A first-page failure with saved data, for example after a sort change,
                        // restores the previous sort, reviews and paging instead of showing an
                        // error.
                        lastData != null -> {
                            // confirmedVotes may have grown since lastData was saved, so they are
                            // reapplied to the restored reviews.
                            val lastDataReviews = lastData.reviews.withConfirmedVotes(state)

                            state.copy(
                                isLoading = false,
                                sort = lastData.sort,
                                reviews = lastDataReviews,
                                paging = lastData.paging,
                                requestedPage = null,
                            )
                        }

                        else -> state.copy(
                            isLoading = false,
                            fullScreenError = result.error,
                            requestedPage = null,
                        )
                    }
                }
            }

            is CommentsAllStoreEffect.VoteCompleted -> {
                val vote = effect.vote
                val newPendingVotes = pendingVotes.filterNot { it.id == vote.id }
                // A completed vote is applied only if it succeeded and no other vote on the same
                // review is still pending, since that later vote's value is newer. For example,
                // with votes 3 and 4 on review 7, completing vote 3 while vote 4 is pending leaves
                // the reviews as they are.
                val canApplyVote = effect.isSuccess && newPendingVotes.none { it.reviewId == vote.reviewId }

                state.copy(
                    reviews = when {
                        canApplyVote == false -> reviews
                        isAuthorized == false -> reviews
                        // Votes cast before the last auth change have ids up to staleVoteId and
                        // are never applied.
                        vote.id <= staleVoteId -> reviews
                        else -> reviews.withReaction(reviewId = vote.reviewId, reaction = vote.reaction)
                    },
                    pendingVotes = newPendingVotes,
                )
            }

            is CommentsAllStoreEffect.VotesChanged -> {
                // A revision at or below votesRevision has already been applied.
                if (effect.votes.revision <= votesRevision) state else {
                    // Reviews with a pending stale vote are excluded, so confirmed votes from the
                    // server cannot be applied to them.
                    val blockedReviewIds = pendingVotes
                        .filter { it.id <= staleVoteId }
                        .mapTo(mutableSetOf()) { it.reviewId }
                    val confirmedVotes = effect.votes.changedSince(votesRevision)
                        .filterNot { it.reviewId in blockedReviewIds }
                    val pendingVotedIds = confirmedVotes.mapTo(mutableSetOf()) { it.reviewId }

                    // confirmedVotes keeps one batch per review: older entries for reviews in this
                    // batch are dropped and the new ones appended. Pages loaded later pick these
                    // up through withConfirmedVotes.
                    state.copy(
                        reviews = reviews.withConfirmedVotes(state, votes = confirmedVotes),
                        votesRevision = effect.votes.revision,
                        confirmedVotes = state.confirmedVotes.filterNot { it.reviewId in pendingVotedIds } + confirmedVotes,
                    )
                }
            }

            is CommentsAllStoreEffect.SortLoaded -> state
        }
    }
}

/**
 * Page 1 shows the full-screen loader; later pages set isNextPageRequested instead. For example,
 * with lastLoadedPage 2 this gives requestedPage 3, isLoading false and isNextPageRequested true.
 * Incrementing requestId makes older responses ignored.
 */
private fun CommentsAllState.requestNextPage(): CommentsAllState {
    val nextPage = paging.lastLoadedPage + 1
    val shouldShowInitialLoader = paging.lastLoadedPage == 0

    return copy(
        requestId = requestId + 1,
        requestedPage = nextPage,
        isLoading = shouldShowInitialLoader,
        paging = paging.copy(isNextPageRequested = shouldShowInitialLoader == false),
    )
}

private fun CommentsAllState.castVote(
    reviewId: Long,
    reaction: ReviewReaction,
): CommentsAllState {
    // A tap on an unknown review, or on the user's own review, leaves the state unchanged.
    val review = reviews.find { it.id == reviewId } ?: return this
    if (review.isOwn) return this

    // Tapping the reaction already chosen clears it (target null); otherwise the reaction switches
    // to the tapped one.
    val targetReaction = if (review.ownReaction == reaction) null else reaction
    val voteId = lastVoteId + 1

    // The vote is shown immediately, and the pending entry keeps both the tapped and the target
    // reaction until VoteCompleted removes it.
    return copy(
        pendingVotes = pendingVotes + CommentsAllPendingVote(
            voteId,
            reviewId,
            reaction,
            targetReaction,
        ),
        lastVoteId = voteId,
        reviews = reviews.withReaction(reviewId = reviewId, reaction = targetReaction),
    )
}

// Applies the votes to the reviews, skipping reviews that still have a pending vote.
private fun List<Review>.withConfirmedVotes(
    state: CommentsAllState,
    votes: List<ReviewVote> = state.confirmedVotes,
): List<Review> {
    // Votes are folded in list order, so a later vote for the same review overrides an earlier
    // one.
    val pendingReviewIds = state.pendingVotes.mapTo(mutableSetOf()) { it.reviewId }

    return votes
        .filterNot { it.reviewId in pendingReviewIds }
        .fold(this) { reviews, vote -> reviews.withReaction(vote.reviewId, vote.reaction) }
}

private fun List<Review>.withReaction(
    reviewId: Long,
    reaction: ReviewReaction?,
): List<Review> = map { review ->
    if (review.id != reviewId) return@map review

    // Leaving LIKE decrements upvotes and entering LIKE increments them, and likewise for DISLIKE
    // with downvotes. For example, switching from LIKE to DISLIKE with 10 up and 2 down gives 9 up
    // and 3 down. Null counts stay null.
    val oldReaction = review.ownReaction
    var upvotes = review.upvotes
    var downvotes = review.downvotes

    if (oldReaction == ReviewReaction.LIKE && reaction != ReviewReaction.LIKE) {
        upvotes = upvotes?.minus(1)
    } else if (oldReaction != ReviewReaction.LIKE && reaction == ReviewReaction.LIKE) {
        upvotes = upvotes?.plus(1)
    }

    if (oldReaction == ReviewReaction.DISLIKE && reaction != ReviewReaction.DISLIKE) {
        downvotes = downvotes?.minus(1)
    } else if (oldReaction != ReviewReaction.DISLIKE && reaction == ReviewReaction.DISLIKE) {
        downvotes = downvotes?.plus(1)
    }

    review.copy(
        upvotes = upvotes,
        downvotes = downvotes,
        ownReaction = reaction,
    )
}
