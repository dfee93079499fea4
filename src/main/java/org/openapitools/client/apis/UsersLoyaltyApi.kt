package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.LoyaltyAchievementsResponse
import org.openapitools.client.models.LoyaltyBonusBalanceResponse
import org.openapitools.client.models.LoyaltyCategoriesResponse
import org.openapitools.client.models.LoyaltyLimitsResponse
import org.openapitools.client.models.LoyaltyProfileResponse
import org.openapitools.client.models.LoyaltySetCategoriesRequest
import org.openapitools.client.models.SubmitUserLoyaltyCategories200Response
import org.openapitools.client.models.SuccessResult

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Loyalty profile, bonus balance, limits, categories and achievements. The path
 * users/loyalty/categories is used by both a GET that reads preferences and a POST that submits
 * them; only the HTTP method tells them apart, so each annotation must stay with its function.
 * hideUserLoyaltyAchievementsCongratulation takes no input and posts an empty body, and its
 * status-200 SuccessResult can still carry fail, so check both. No call throws on a non-2xx
 * status.
 */
interface UsersLoyaltyApi {
    /**
     * Получение ачивок пользователя
     *
     * 
     * Responses:
     *  - 200: Информация по ачивкам пользователя
     *
     * @return [Response]<[LoyaltyAchievementsResponse]>
     */
    @GET("users/loyalty/achievements")
    suspend fun getUserLoyaltyAchievements(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<LoyaltyAchievementsResponse>

    /**
     * Получение баланса бонусов
     *
     * 
     * Responses:
     *  - 200: Баланс бонусов
     *
     * @return [Response]<[LoyaltyBonusBalanceResponse]>
     */
    @GET("users/loyalty/bonus/balance")
    suspend fun getUserLoyaltyBonusBalance(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<LoyaltyBonusBalanceResponse>

    /**
     * Получение предпочтений пользователя
     *
     * 
     * Responses:
     *  - 200: Предпочтения пользователя
     *
     * @return [Response]<[LoyaltyCategoriesResponse]>
     */
    @GET("users/loyalty/categories")
    suspend fun getUserLoyaltyCategories(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<LoyaltyCategoriesResponse>

    /**
     * Получение данных по лимитам
     *
     * 
     * Responses:
     *  - 200: Данные по лимитам
     *
     * @return [Response]<[LoyaltyLimitsResponse]>
     */
    @GET("users/loyalty/limits")
    suspend fun getUserLoyaltyLimits(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<LoyaltyLimitsResponse>

    /**
     * Получение данных по программе лояльности пользователя
     *
     * 
     * Responses:
     *  - 200: Данные по программе лояльности пользователя
     *
     * @return [Response]<[LoyaltyProfileResponse]>
     */
    @GET("users/loyalty/profile")
    suspend fun getUserLoyaltyProfile(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<LoyaltyProfileResponse>

    /**
     * Скрыть окно с информацией о получении ачивки
     *
     * 
     * Responses:
     *  - 200: JSON объект со статусом «success/fail»
     *
     * @return [Response]<[SuccessResult]>
     */
    @POST("users/loyalty/achievements/congratulation/hide")
    suspend fun hideUserLoyaltyAchievementsCongratulation(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SuccessResult>

    /**
     * Отправка предпочтений пользователя
     *
     * 
     * Responses:
     *  - 200: Категории еды, соответствующие информации анкеты пользователя
     *
     * @param [loyaltySetCategoriesRequest] A required parameter
     * @return [Response]<[SubmitUserLoyaltyCategories200Response]>
     */
    @POST("users/loyalty/categories")
    suspend fun submitUserLoyaltyCategories(
        @retrofit2.http.Body loyaltySetCategoriesRequest: LoyaltySetCategoriesRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<SubmitUserLoyaltyCategories200Response>

}
