/*
 * Sends a user's vote on a review to the reviews API on the IO dispatcher and broadcasts the
 * submitted rating to in-app listeners. commentRate maps the self-reacted state to a vote action
 * and passes the call and a converter to networkCall; the converter emits the rating on the shared
 * flow and turns the response's result into a Boolean.
 */
package com.torletor.platform.goods.android.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.goods.entity.comment.CommentRating
import com.torletor.platform.goods.entity.comment.SelfReactedState
import com.torletor.platform.goods.repository.GoodsCommentsRepository
import com.torletor.platform.netclient.mappers.networkCall
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import org.openapitools.client.apis.ReviewsApi
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.VoteRequest

class GoodsCommentsRepositoryImpl(
    private val dispatchers: AppDispatchers,
    private val reviewsApi: ReviewsApi,
    private val logger: LentaLogger,
) : GoodsCommentsRepository {

    /**
     * With no replay or buffer, emit suspends until current collectors take the rating, and a
     * rating emitted while nobody collects is lost.
     */
    private val commentRateMutableFlow = MutableSharedFlow<CommentRating>()

    override val commentRatedFlow: SharedFlow<CommentRating>
        get() = commentRateMutableFlow.asSharedFlow()

    override suspend fun commentRate(rating: CommentRating) =
        withContext(dispatchers.io) {
            // The converter emits before it computes the flag, so collectors see the rating even
            // when result is false or null, and a null result counts as false.
            networkCall(
                apiCall = {
                    reviewsApi.vote(
                        voteRequest = VoteRequest(
                            reviewId = rating.commentId,
                            action = when (rating.selfReactedState) {
                                SelfReactedState.RATE_UP -> VoteRequest.Action._2
                                SelfReactedState.RATE_DOWN -> VoteRequest.Action._1
                                SelfReactedState.NOT_REACTED -> VoteRequest.Action._3
                            }
                        ),
                        apiOptions = ApiOptions("SE")
                    )
                },
                convert = {
                    commentRateMutableFlow.emit(rating)
                    it.result == true
                },
                logger = logger,
            )
        }
}
