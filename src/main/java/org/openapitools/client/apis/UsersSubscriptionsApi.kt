package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GetUserSubscriptionOffer200Response
import org.openapitools.client.models.SubscriptionsPaymentUpdateRequest
import org.openapitools.client.models.SuccessResponse
import org.openapitools.client.models.SuccessResult
import org.openapitools.client.models.UserSubscriptionActivation
import org.openapitools.client.models.UserSubscriptionAutoRenewal
import org.openapitools.client.models.UserSubscriptions

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Subscription activation, renewal, offers, listing and payment updates. A null autoProlongation
 * leaves that query parameter out entirely instead of sending false. activateUserSubscription
 * sends autoProlongation in the query and the activation data in the body on the same request.
 * subscriptionsPaymentUpdate returns SuccessResponse, not the SuccessResult the other POSTs use. A
 * non-2xx status comes back in the Response with a null body instead of throwing.
 */
interface UsersSubscriptionsApi {
    /**
     * Активация подписки
     *
     * 
     * Responses:
     *  - 200: Класс для ответа на запрос успешной операции
     *
     * @param [autoProlongation] Autoprolongation for new subscription
     * @param [userSubscriptionActivation] A required parameter
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/subscriptions/activate")
    suspend fun activateUserSubscription(
        @retrofit2.http.Query("autoProlongation") autoProlongation: kotlin.Boolean?,
        @retrofit2.http.Body userSubscriptionActivation: UserSubscriptionActivation,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResult>

    /**
     * Автопродление подписки
     *
     * 
     * Responses:
     *  - 200: Класс для ответа на запрос успешной операции
     *
     * @param [userSubscriptionAutoRenewal] A required parameter
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/subscriptions/autorenewal")
    suspend fun autoRenewUserSubscription(
        @retrofit2.http.Body userSubscriptionAutoRenewal: UserSubscriptionAutoRenewal,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResult>

    /**
     * Получение персонального оффера по подписке
     *
     * 
     * Responses:
     *  - 200: Тип для ответа на запрос по Offer
     *
     * @param [contentId] an uninstallation contentId string
     * @return [Response]<[GetUserSubscriptionOffer200Response]>
     */
    @GET("users/subscriptions/offer")
    suspend fun getUserSubscriptionOffer(
        @retrofit2.http.Query("contentId") contentId: kotlin.String,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<GetUserSubscriptionOffer200Response>

    /**
     * Получение списка подписок пользователя
     *
     * 
     * Responses:
     *  - 200: Класс для получения информации по подпискам
     *
     * @param [actions] Type subscriptions to render
     * @return [Response]<[UserSubscriptions]>
     */
    @GET("users/subscriptions")
    suspend fun getUserSubscriptions(
        @retrofit2.http.Query("actions") actions: ActionsGetUserSubscriptions,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<UserSubscriptions>

    /**
     * Апдейт данных по платежу
     *
     * 
     * Responses:
     *  - 200: Класс для ответа на запрос успешной операции
     *
     * @param [subscriptionsPaymentUpdateRequest] A required parameter
     * @return [Response]<[SuccessResponse]>
     */
    @POST("users/subscriptions/payment/update")
    suspend fun subscriptionsPaymentUpdate(
        @retrofit2.http.Body subscriptionsPaymentUpdateRequest: SubscriptionsPaymentUpdateRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResponse>

    /**
     * 
     *
     * Values: ALL,TEASER
     */
    enum class ActionsGetUserSubscriptions(val value: kotlin.String) {
        ALL("all"),
        TEASER("teaser");

        // Retrofit's default query conversion puts this string on the wire, so the server sees all
        // or teaser. Renaming a constant leaves requests unchanged, but changing value does not.
        override fun toString(): kotlin.String = value.toString()
    }
    

}
