/*
 * Exposes review endpoints as suspend functions that each build a GatewayOperation from method,
 * path, operation id and team, hand query parameters or a JSON body to client.execute, and decode
 * the reply through client.decoder with the kotlinx serializer of the response type. The GET calls
 * send only query parameters and the POST calls send only a JSON body. Apart from the client,
 * nothing is kept between calls.
 */
package com.torletor.kmp.gateway.v1

import com.gateway.api.v1.AddReviewComplaintResponse
import com.gateway.api.v1.AddReviewRequest
import com.gateway.api.v1.AddReviewResponse
import com.gateway.api.v1.AddReviewsComplaintRequest
import com.gateway.api.v1.ItemsReviewsResponse
import com.gateway.api.v1.NegativeReasonsResponse
import com.gateway.api.v1.VoteRequest
import com.gateway.api.v1.VoteResponse
import com.torletor.kmp.gateway.HttpMethod
import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.client.GatewayContent
import com.torletor.kmp.gateway.client.GatewayOperation
import com.torletor.kmp.gateway.client.GatewayParam
import com.torletor.kmp.gateway.client.GatewayResult
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

public class ReviewsApi(
    @JvmField public val client: GatewayClient,
) {

    @Serializable
    public enum class SortTypeReviewsList(public val `value`: String) {
        @SerialName(value = "dateDesc")
        DATE_DESC("dateDesc"),
        @SerialName(value = "positive")
        POSITIVE("positive"),
        @SerialName(value = "negative")
        NEGATIVE("negative"),
    }

    /**
     * visible defaults to null and is passed with a nullable Boolean serializer, so callers may
     * leave this filter unset.
     */
    public suspend fun reviewsNegativeReasons(visible: Boolean? = null): GatewayResult<NegativeReasonsResponse> = client.execute(
        GatewayOperation(HttpMethod.GET, "/reviews/negative/reasons", "reviewsNegativeReasons", "SE"),
        query = listOf(GatewayParam("visible", visible, kotlinx.serialization.serializer<Boolean?>())),
        decode = client.decoder(kotlinx.serialization.serializer<NegativeReasonsResponse>()),
    )

    /**
     * itemId is the only required argument; page, pageSize, sortType and timestamp default to null
     * and use nullable serializers, so an unset value reaches the client as null rather than as a
     * made-up number.
     */
    public suspend fun reviewsList(
        itemId: Long,
        page: Int? = null,
        pageSize: Int? = null,
        sortType: SortTypeReviewsList? = null,
        timestamp: Long? = null,
    ): GatewayResult<ItemsReviewsResponse> = client.execute(
        GatewayOperation(HttpMethod.GET, "/reviews/list", "reviewsList", "SE"),
        query = listOf(
            GatewayParam("itemId", itemId, kotlinx.serialization.serializer<Long>()),
            GatewayParam("page", page, kotlinx.serialization.serializer<Int?>()),
            GatewayParam("pageSize", pageSize, kotlinx.serialization.serializer<Int?>()),
            GatewayParam("sortType", sortType, kotlinx.serialization.serializer<SortTypeReviewsList?>()),
            GatewayParam("timestamp", timestamp, kotlinx.serialization.serializer<Long?>()),
        ),
        decode = client.decoder(kotlinx.serialization.serializer<ItemsReviewsResponse>()),
    )

    /**
     * addReview, addReviewsComplaint and vote share one shape: POST the request as
     * GatewayContent.Json with its own serializer, then decode the matching response type.
     */
    public suspend fun addReview(request: AddReviewRequest): GatewayResult<AddReviewResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/reviews/add", "addReview", "SE"),
        body = GatewayContent.Json(request, kotlinx.serialization.serializer<AddReviewRequest>()),
        decode = client.decoder(kotlinx.serialization.serializer<AddReviewResponse>()),
    )

    /**
     * The operation id and request type use the plural Reviews while the response type is
     * AddReviewComplaintResponse.
     */
    public suspend fun addReviewsComplaint(request: AddReviewsComplaintRequest): GatewayResult<AddReviewComplaintResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/reviews/complaint/add", "addReviewsComplaint", "SE"),
        body = GatewayContent.Json(request, kotlinx.serialization.serializer<AddReviewsComplaintRequest>()),
        decode = client.decoder(kotlinx.serialization.serializer<AddReviewComplaintResponse>()),
    )

    public suspend fun vote(request: VoteRequest): GatewayResult<VoteResponse> = client.execute(
        GatewayOperation(HttpMethod.POST, "/reviews/vote", "vote", "SE"),
        body = GatewayContent.Json(request, kotlinx.serialization.serializer<VoteRequest>()),
        decode = client.decoder(kotlinx.serialization.serializer<VoteResponse>()),
    )
}
