/*
 * Wraps the gateway ReviewsApi for product reviews. Each public method checks and converts its
 * input, sends one request through call, and maps every GatewayResult variant to a
 * GoodsReviewsResult, turning HTTP, decoding, WAF, auth and transport outcomes into
 * GoodsReviewsError values. Two StateFlows hold shared in-memory state: updates moves to a new
 * revision after each successful reviewAdd, and votes keeps the latest reaction per review after
 * each successful vote. Failed or rejected calls leave both flows unchanged.
 */
package com.torletor.kmp.goods.reviews.service

import com.gateway.api.v1.AddReviewRequest
import com.gateway.api.v1.AddReviewsComplaintRequest
import com.gateway.api.v1.VoteRequest
import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.gateway.v1.ReviewsApi
import com.torletor.kmp.network.NetworkFailureReason
import com.torletor.kmp.network.NetworkFault
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DefaultGoodsReviews(
    private val api: ReviewsApi,
) : GoodsReviews {
    /**
     * Only reviewAdd writes this flow, raising its revision by exactly one per successful add.
     */
    private val mutableUpdates = MutableStateFlow(ReviewUpdateState.Initial)
    override val updates: StateFlow<ReviewUpdateState> = mutableUpdates.asStateFlow()
    /**
     * Only vote writes this flow; each successful vote raises the revision by one and keeps at
     * most one entry per review id.
     */
    private val mutableVotes = MutableStateFlow(ReviewVoteState.Initial)
    override val votes: StateFlow<ReviewVoteState> = mutableVotes.asStateFlow()

    // Runs a gateway request; unexpected exceptions (except cancellation) become a failed result.
    private suspend fun <T> call(block: suspend () -> GatewayResult<T>): GatewayResult<T> =
        try {
            block()
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation still stops the caller instead of being
            // reported as an UNKNOWN network failure.
            throw e
        } catch (e: Throwable) {
            // Any other throwable from the request becomes Failed with UNKNOWN, and the exception
            // is passed along with it.
            GatewayResult.Failed(NetworkFailureReason.UNKNOWN, e)
        }

    /**
     * Asks only for visible reasons, and a null reasons list gives an empty success. If an
     * HttpError has no fault, NoResponse is combined with the status code to pick the error.
     */
    override suspend fun loadNegativeReasons(): GoodsReviewsResult<List<NegativeReason>> = when (val result = call { api.reviewsNegativeReasons(visible = true) }) {
        is GatewayResult.Success -> GoodsReviewsResult.Success(result.value.reasons.orEmpty().map { NegativeReason(it.id, it.name, it.visible) })
        is GatewayResult.HttpError -> GoodsReviewsResult.Failure((result.fault ?: NetworkFault.NoResponse).toReviewsError(result.response.statusCode))
        is GatewayResult.Undecodable -> GoodsReviewsResult.Failure(GoodsReviewsError.Serialization)
        is GatewayResult.BlockedByWaf -> GoodsReviewsResult.Failure(GoodsReviewsError.Waf)
        is GatewayResult.Unauthorized -> GoodsReviewsResult.Failure(GoodsReviewsError.Unauthorized(null))
        is GatewayResult.Failed -> GoodsReviewsResult.Failure(result.reason.toReviewsError())
    }

    override suspend fun loadReviews(productId: String, page: Int, sort: ReviewSort?): GoodsReviewsResult<ReviewsPage> {
        // A productId that is not a number fitting in Long, such as abc, fails with InvalidInput
        // before any request is sent.
        val id = productId.toLongOrNull() ?: return GoodsReviewsResult.Failure(GoodsReviewsError.InvalidInput)
        val sortType = when (sort) {
            null -> null
            ReviewSort.DATE_DESC -> ReviewsApi.SortTypeReviewsList.DATE_DESC
            ReviewSort.POSITIVE -> ReviewsApi.SortTypeReviewsList.POSITIVE
            ReviewSort.NEGATIVE -> ReviewsApi.SortTypeReviewsList.NEGATIVE
        }
        // Pages hold 40 reviews and no timestamp is sent. A null isReviewOwner or isPinned counts
        // as false, and rating and vote counts are narrowed to Int or stay null. A userRating of 1
        // maps to LIKE, 2 to DISLIKE and any other value to no reaction.
        return when (val result = call { api.reviewsList(itemId = id, page = page, pageSize = 40, sortType = sortType, timestamp = null) }) {
            is GatewayResult.Success -> GoodsReviewsResult.Success(ReviewsPage(result.value.total, result.value.reviews.mapTo(ArrayList()) { Review(it.id, it.userName, it.text, it.userPic, it.rating?.toInt(), it.upvote?.toInt(), it.downvote?.toInt(), when(it.userRating){1L->ReviewReaction.LIKE;2L->ReviewReaction.DISLIKE;else->null}, it.isReviewOwner == true, it.isPinned == true, it.parentId, it.createdAt) }))
            is GatewayResult.HttpError -> GoodsReviewsResult.Failure((result.fault ?: NetworkFault.NoResponse).toReviewsError(result.response.statusCode))
            is GatewayResult.Undecodable -> GoodsReviewsResult.Failure(GoodsReviewsError.Serialization)
            is GatewayResult.BlockedByWaf -> GoodsReviewsResult.Failure(GoodsReviewsError.Waf)
            is GatewayResult.Unauthorized -> GoodsReviewsResult.Failure(GoodsReviewsError.Unauthorized(null))
            is GatewayResult.Failed -> GoodsReviewsResult.Failure(result.reason.toReviewsError())
        }
    }

    override suspend fun reportReview(reviewId: Long, comment: String): GoodsReviewsResult<Boolean> {
        // Review ids outside the Int range, such as 3000000000, fail with InvalidInput because the
        // request carries an Int id.
        val requestId = reviewId.toRequestId() ?: return GoodsReviewsResult.Failure(GoodsReviewsError.InvalidInput)
        val request = AddReviewsComplaintRequest(requestId, comment)
        // Success carries true only when the response result is exactly true, so a null result
        // reports false.
        return when (val result = call { api.addReviewsComplaint(request) }) {
            is GatewayResult.Success -> GoodsReviewsResult.Success(result.value.result == true)
            is GatewayResult.HttpError -> GoodsReviewsResult.Failure((result.fault ?: NetworkFault.NoResponse).toReviewsError(result.response.statusCode))
            is GatewayResult.Undecodable -> GoodsReviewsResult.Failure(GoodsReviewsError.Serialization)
            is GatewayResult.BlockedByWaf -> GoodsReviewsResult.Failure(GoodsReviewsError.Waf)
            is GatewayResult.Unauthorized -> GoodsReviewsResult.Failure(GoodsReviewsError.Unauthorized(null))
            is GatewayResult.Failed -> GoodsReviewsResult.Failure(result.reason.toReviewsError())
        }
    }

    override suspend fun reviewAdd(productId: String, text: String, stars: Int, negativeReasonIds: List<Int>?, source: ReviewSource?): GoodsReviewsResult<ReviewAddedReceipt> {
        // Here the product id must fit in Int, so 3000000000 fails with InvalidInput even though
        // loadReviews would accept it.
        val itemIdNumber = productId.toIntOrNull() ?: return GoodsReviewsResult.Failure(GoodsReviewsError.InvalidInput)
        val request = AddReviewRequest(itemIdNumber, stars, negativeReasonIds, text)
        return when (val result = call { api.addReview(request) }) {
        is GatewayResult.Success -> {
            // Assigned inside update because the lambda can run more than once under contention;
            // the value from the committed run is the one returned.
            lateinit var receipt: ReviewAddedReceipt
            mutableUpdates.update {
                val revision = it.revision + 1L
                receipt = ReviewAddedReceipt(productId, source, revision)
                // Every entry whose source equals source, with null matching null, takes the new
                // revision and the others keep theirs. For example, revision 4 with (A,2),(B,4)
                // and source A becomes revision 5 with (A,5),(B,4). An unmatched source only
                // advances the overall revision.
                ReviewUpdateState(revision, it.sourceRevisions.mapTo(ArrayList()) { sourceRevision -> if (sourceRevision.source == source) SourceRevision(sourceRevision.source, revision) else sourceRevision }, receipt)
            }
            GoodsReviewsResult.Success(receipt)
        }
        is GatewayResult.HttpError -> GoodsReviewsResult.Failure((result.fault ?: NetworkFault.NoResponse).toReviewsError(result.response.statusCode))
        is GatewayResult.Undecodable -> GoodsReviewsResult.Failure(GoodsReviewsError.Serialization)
        is GatewayResult.BlockedByWaf -> GoodsReviewsResult.Failure(GoodsReviewsError.Waf)
        is GatewayResult.Unauthorized -> GoodsReviewsResult.Failure(GoodsReviewsError.Unauthorized(null))
        is GatewayResult.Failed -> GoodsReviewsResult.Failure(result.reason.toReviewsError())
    }
    }

    override suspend fun vote(reviewId: Long, reaction: ReviewReaction?): GoodsReviewsResult<ReviewVote> {
        val requestId = reviewId.toRequestId() ?: return GoodsReviewsResult.Failure(GoodsReviewsError.InvalidInput)
        // LIKE, DISLIKE and a null reaction each map to their own action, so a null reaction is
        // still sent as a request.
        val action = when (reaction) {
            ReviewReaction.LIKE -> VoteRequest.Action._2
            ReviewReaction.DISLIKE -> VoteRequest.Action._1
            null -> VoteRequest.Action._3
        }
        val request = VoteRequest(requestId, action)
        return when (val result = call { api.vote(request) }) {
            is GatewayResult.Success -> {
                lateinit var votes: List<ReviewVote>
                mutableVotes.update { state ->
                    val revision = state.revision + 1L
                    val vote = ReviewVote(reviewId, reaction, revision)
                    // Drops any earlier vote for this review and appends the new one at the end.
                    // For example, [(7,LIKE,1),(9,DISLIKE,2)] after vote(7, null) becomes
                    // [(9,DISLIKE,2),(7,null,3)].
                    votes = state.votes.filterNot { it.reviewId == reviewId } + vote
                    ReviewVoteState(revision, votes)
                }
                // Because the new vote is appended last, this returns the vote just stored with
                // its new revision.
                GoodsReviewsResult.Success(votes.last())
            }
            is GatewayResult.HttpError -> GoodsReviewsResult.Failure((result.fault ?: NetworkFault.NoResponse).toReviewsError(result.response.statusCode))
            is GatewayResult.Undecodable -> GoodsReviewsResult.Failure(GoodsReviewsError.Serialization)
            is GatewayResult.BlockedByWaf -> GoodsReviewsResult.Failure(GoodsReviewsError.Waf)
            is GatewayResult.Unauthorized -> GoodsReviewsResult.Failure(GoodsReviewsError.Unauthorized(null))
            is GatewayResult.Failed -> GoodsReviewsResult.Failure(result.reason.toReviewsError())
        }
    }
}

/** Идентификатор для запроса: `null`, если значение не помещается в Int. */
private fun Long.toRequestId(): Int? = takeIf { it in Int.MIN_VALUE..Int.MAX_VALUE }?.toInt()
