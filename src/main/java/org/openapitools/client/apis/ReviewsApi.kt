/*
 * Sends one vote on a review as a POST with a VoteRequest body. The call returns the raw Response,
 * so any HTTP error has to be read from it by the caller.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.VoteRequest
import org.openapitools.client.models.VoteResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

@JvmSuppressWildcards
interface ReviewsApi {

    /**
     * Поставить лайк или дизлайк обзору.
     * @return [Response]<[VoteResponse]>
     */
    @POST("reviews/vote")
    suspend fun vote(@Body voteRequest: VoteRequest, @Tag apiOptions: ApiOptions): Response<VoteResponse>

}
