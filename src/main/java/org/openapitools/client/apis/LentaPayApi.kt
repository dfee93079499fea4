/*
 * Retrofit interface for LentaPay subscriptions and payment confirmation. Subscriptions at
 * lentapay/subscriptions are read by GET, created by POST, updated by PUT and removed by DELETE
 * with the id in the path; the list, update and delete calls all return Subscriptions.
 * Confirmation goes through two POSTs, paymentconfirm and subscriptions/needconfirm, and each is
 * answered with LentapayOk.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.Feedback
import org.openapitools.client.models.LentapayOk
import org.openapitools.client.models.PaymentconfirmRequest
import org.openapitools.client.models.SubscriptionCreate
import org.openapitools.client.models.SubscriptionCreateRequest
import org.openapitools.client.models.SubscriptionNeedConfirmRequest
import org.openapitools.client.models.SubscriptionUpdateRequest
import org.openapitools.client.models.Subscriptions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Tag

interface LentaPayApi {

    @DELETE("lentapay/subscriptions/{id}")
    suspend fun deleteLentapaySubscriptions(@Path("id") id: kotlin.String, @Tag apiOptions: ApiOptions): Response<Subscriptions>

    @GET("lentapay/subscriptions")
    suspend fun getLentapaySubscriptions(@Tag apiOptions: ApiOptions): Response<Subscriptions>

    /**
     * Marked deprecated, so Kotlin callers get a compiler warning; the HTTP call itself works like
     * the others.
     */
    @Deprecated(message = "")
    @POST("lentapay/feedback")
    suspend fun postLentapayFeedback(@Body feedback: Feedback, @Tag apiOptions: ApiOptions): Response<LentapayOk>

    @POST("lentapay/paymentconfirm")
    suspend fun postLentapayPaymentconfirm(@Body paymentconfirmRequest: PaymentconfirmRequest, @Tag apiOptions: ApiOptions): Response<LentapayOk>

    @POST("lentapay/subscriptions")
    suspend fun postLentapaySubscriptions(@Body subscriptionCreateRequest: SubscriptionCreateRequest, @Tag apiOptions: ApiOptions): Response<SubscriptionCreate>

    @POST("lentapay/subscriptions/needconfirm")
    suspend fun postLentapaySubscriptionsNeedconfirm(@Body subscriptionNeedConfirmRequest: SubscriptionNeedConfirmRequest, @Tag apiOptions: ApiOptions): Response<LentapayOk>

    /**
     * This is the only method here with a default tag, ApiOptions("CH"), so callers may pass just
     * the update body.
     */
    @PUT("lentapay/subscriptions")
    suspend fun putLentapaySubscriptions(
        @Body subscriptionUpdateRequest: SubscriptionUpdateRequest,
        @Tag apiOptions: ApiOptions = ApiOptions("CH")
    ): Response<Subscriptions>

}
