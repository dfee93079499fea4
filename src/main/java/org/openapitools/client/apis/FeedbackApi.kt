package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.AskFeedbackResponse
import org.openapitools.client.models.AskListFeedbackResponse
import org.openapitools.client.models.OrderListResponse
import org.openapitools.client.models.SendFeedbackRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

@JvmSuppressWildcards
interface FeedbackApi {

    /**
     * Заказы, которые ждут оценки.
     * @return [Response]<[OrderListResponse]>
     */
    @GET("feedback/order/list")
    suspend fun feedbackOrderList(@Tag apiOptions: ApiOptions): Response<OrderListResponse>

    /**
     * Покупка, которую предлагается оценить.
     * @return [Response]<[AskFeedbackResponse]>
     */
    @GET("feedback/ask")
    suspend fun feedbackAsk(@Tag apiOptions: ApiOptions): Response<AskFeedbackResponse>

    /**
     * Покупки из списка, которые можно оценить.
     * @return [Response]<[AskListFeedbackResponse]>
     */
    @GET("feedback/ask/list")
    suspend fun feedbackAskList(@Query("purchase_ids") purchaseIds: kotlin.collections.List<kotlin.String?>, @Query("purchase_type") purchaseType: PurchaseTypeFeedbackAskList, @Tag apiOptions: ApiOptions): Response<AskListFeedbackResponse>

    /**
     * Отправить оценку покупки.
     * @return [Response]<[Unit]>
     */
    @POST("feedback/send")
    suspend fun feedbackSend(@Body sendFeedbackRequest: SendFeedbackRequest, @Tag apiOptions: ApiOptions): Response<Unit>

    /**
     * Values: DELIVERY,PICKUP,SHOP
     */
    enum class PurchaseTypeFeedbackAskList(val value: kotlin.String) {
        DELIVERY("delivery"),
        PICKUP("pickup"),
        SHOP("shop");

        override fun toString(): kotlin.String {
            return value.toString()
        }
    }
}
