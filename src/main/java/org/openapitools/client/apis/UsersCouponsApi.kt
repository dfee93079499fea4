package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ActivateUserCoupon200Response
import org.openapitools.client.models.CouponActivation
import org.openapitools.client.models.CouponScratchCardType
import org.openapitools.client.models.Coupons
import org.openapitools.client.models.HideCouponRequest
import org.openapitools.client.models.HideCouponResponse
import org.openapitools.client.models.SendScratchcardGiftApprovalCodeRequest
import org.openapitools.client.models.SendScratchcardGiftApprovalCodeResponse
import org.openapitools.client.models.SuccessResult
import org.openapitools.client.models.VerifyScratchcardGiftApprovalCodeRequest

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Coupon and scratch-card endpoints. An HTTP error status does not throw: the Response comes back
 * with isSuccessful false and a null body, and the server's reply sits in errorBody. The barcode
 * is percent-encoded into the path, so a slash in it stays inside one segment instead of adding a
 * path level. The club query parameter is required; an empty string still sends club= with no
 * value. apiOptions travels as an OkHttp request tag keyed by the ApiOptions type, and null
 * attaches no tag.
 */
interface UsersCouponsApi {
    /**
     * Активация купона
     *
     * 
     * Responses:
     *  - 200: Success
     *
     * @param [couponActivation] A required parameter
     * @return [Response]<[ActivateUserCoupon200Response]>
     */
    @POST("users/coupons/activate")
    suspend fun activateUserCoupon(
        @retrofit2.http.Body couponActivation: CouponActivation,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<ActivateUserCoupon200Response>

    /**
     * Список купонов пользователя
     *
     * 
     * Responses:
     *  - 200: Success
     *
     * @param [club] Для какого клуба нужна информация
     * @return [Response]<[Coupons]>
     */
    @GET("users/coupons")
    suspend fun getUserCoupons(
        @retrofit2.http.Query("club") club: kotlin.String,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<Coupons>

    /**
     * Скрыть полученный или забронированный купон
     *
     * 
     * Responses:
     *  - 200: Success
     *
     * @param [hideCouponRequest] A required parameter
     * @return [Response]<[HideCouponResponse]>
     */
    @POST("users/coupons/hide")
    suspend fun hideUserCoupon(
        @retrofit2.http.Body hideCouponRequest: HideCouponRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<HideCouponResponse>

    /**
     * Сканирование скретчкарты
     *
     * 
     * Responses:
     *  - 200: Success
     *
     * @param [barcode] A required parameter
     * @return [Response]<[CouponScratchCardType]>
     */
    @POST("users/coupons/scratchcards/{barcode}/scan")
    suspend fun scanUserScratchcard(
        @retrofit2.http.Path("barcode") barcode: kotlin.String,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<CouponScratchCardType>

    /**
     * Запросить код для использования скретчкарты
     *
     * 
     * Responses:
     *  - 200: Success
     *
     * @param [sendScratchcardGiftApprovalCodeRequest] A required parameter
     * @return [Response]<[SendScratchcardGiftApprovalCodeResponse]>
     */
    @POST("users/coupons/scratchcards/code/send")
    suspend fun sendUserScratchcardGiftApprovalCode(
        @retrofit2.http.Body sendScratchcardGiftApprovalCodeRequest: SendScratchcardGiftApprovalCodeRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SendScratchcardGiftApprovalCodeResponse>

    /**
     * Проверка кода для использования скретчкарты
     *
     * 
     * Responses:
     *  - 200: Success
     *
     * @param [verifyScratchcardGiftApprovalCodeRequest] A required parameter
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/coupons/scratchcards/code/verify")
    suspend fun verifyUserScratchcardGiftApprovalCode(
        @retrofit2.http.Body verifyScratchcardGiftApprovalCodeRequest: VerifyScratchcardGiftApprovalCodeRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResult>

}
