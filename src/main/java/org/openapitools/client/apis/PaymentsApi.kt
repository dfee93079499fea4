package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.BaseResponse
import org.openapitools.client.models.Payments
import org.openapitools.client.models.PaymentsBindingRequest
import org.openapitools.client.models.PaymentsBindingTaldavelRequest
import org.openapitools.client.models.PaymentsSbpBanksResponse
import org.openapitools.client.models.PaymentsSubscriptionsDefault
import org.openapitools.client.models.PostPaymentsBindingOk
import org.openapitools.client.models.PostPaymentsBindingTaldavelOk
import org.openapitools.client.models.PutPaymentsDefaultRequest
import org.openapitools.client.models.Subscriptions1
import org.openapitools.client.models.SuccessResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

/**
 * bindingId, orderId and mdOrder are required. Path values are percent-encoded by Retrofit because
 * none is marked encoded. getPayments drops profilePayments from the URL when it is null. Cards
 * and SBP bindings are deleted through separate paths, so a binding id has to go to the method for
 * its kind. The banks, subscriptions and default-subscription GETs take only the options tag and
 * send no parameters. Every call returns Response, so a rejected binding or deletion arrives as a
 * value with errorBody() rather than as an exception.
 */
@JvmSuppressWildcards
interface PaymentsApi {

    /**
     * Удаление привязанной карты по идентификатору
     * @return [Response]<[SuccessResult]>
     */
    @DELETE("payments/binding/card/{bindingId}")
    suspend fun deletePaymentsBindingCard(@Path("bindingId") bindingId: kotlin.String, @Tag apiOptions: ApiOptions): Response<SuccessResult>

    /**
     * Удаление привязанного СБП по идентификатору
     * @param bindingId Идентификатор СБП
     * @return [Response]<[SuccessResult]>
     */
    @DELETE("payments/binding/sbp/{bindingId}")
    suspend fun deletePaymentsBindingSbp(@Path("bindingId") bindingId: kotlin.String, @Tag apiOptions: ApiOptions): Response<SuccessResult>

    /**
     * Список всех возможных типов платежей
     * @param orderId Id заказа
     * @param profilePayments profilePayments
     * @return [Response]<[Payments]>
     */
    @GET("payments")
    suspend fun getPayments(@Query("orderId") orderId: kotlin.String, @Query("profilePayments") profilePayments: kotlin.Boolean?, @Tag apiOptions: ApiOptions): Response<Payments>

    /**
     * Получение списка всех доступных банков для оплаты по СБП
     * @return [Response]<[PaymentsSbpBanksResponse]>
     */
    @GET("payments/sbp/banks")
    suspend fun getPaymentsSbpBanks(@Tag apiOptions: ApiOptions): Response<PaymentsSbpBanksResponse>

    /**
     * Получение всех подписок
     * @return [Response]<[Subscriptions1]>
     */
    @GET("payments/subscriptions")
    suspend fun getPaymentsSubscriptions(@Tag apiOptions: ApiOptions): Response<Subscriptions1>

    /**
     * Получение подписки по умолчанию
     * @return [Response]<[PaymentsSubscriptionsDefault]>
     */
    @GET("payments/subscriptions/default")
    suspend fun getPaymentsSubscriptionsDefault(@Tag apiOptions: ApiOptions): Response<PaymentsSubscriptionsDefault>

    /**
     * Возвращаем ссылку возврата после оплаты
     * @param mdOrder Id платежной системы
     * @return [Response]<[BaseResponse]>
     */
    @GET("payments/return/link")
    suspend fun paymentsReturnLink(@Query("mdOrder") mdOrder: kotlin.String, @Tag apiOptions: ApiOptions): Response<BaseResponse>

    /**
     * Привязка банковской карты
     * @return [Response]<[PostPaymentsBindingOk]>
     */
    @POST("payments/binding")
    suspend fun postPaymentsBinding(@Body paymentsBindingRequest: PaymentsBindingRequest, @Tag apiOptions: ApiOptions): Response<PostPaymentsBindingOk>

    /**
     * Привязка TaldaVel
     * @return [Response]<[PostPaymentsBindingTaldavelOk]>
     */
    @POST("payments/binding/taldavel")
    suspend fun postPaymentsBindingTaldavel(@Body paymentsBindingTaldavelRequest: PaymentsBindingTaldavelRequest, @Tag apiOptions: ApiOptions): Response<PostPaymentsBindingTaldavelOk>

    /**
     * Выбор способа оплаты по умолчанию
     * @return [Response]<[SuccessResult]>
     */
    @PUT("payments/default")
    suspend fun putPaymentsDefault(@Body putPaymentsDefaultRequest: PutPaymentsDefaultRequest, @Tag apiOptions: ApiOptions): Response<SuccessResult>

}
