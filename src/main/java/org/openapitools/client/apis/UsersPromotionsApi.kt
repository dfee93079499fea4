package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.ActivatePromotionsRequest
import org.openapitools.client.models.ActivatePromotionsResponse
import org.openapitools.client.models.PersonalPromotions

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * type is a plain string. Per its doc, all returns global and personal promotions and personal
 * returns only personal ones. Any other value is sent to the server unchecked. A 404 for an
 * unknown promotion id arrives as a Response, not an exception.
 */
interface UsersPromotionsApi {
    /**
     * Активация промо акции
     *
     * 
     * Responses:
     *  - 200: Успешный результат
     *  - 404: Промо-акция с таким id не найдена
     *
     * @param [activatePromotionsRequest] A required parameter
     * @return [Response]<[ActivatePromotionsResponse]>
     */
    @POST("users/promotions/activate")
    suspend fun activateUserPromotions(
        @retrofit2.http.Body activatePromotionsRequest: ActivatePromotionsRequest,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<ActivatePromotionsResponse>

    /**
     * Получение информации о персональных промоакция и объекте промо-акции
     *
     * 
     * Responses:
     *  - 200: Успешный результат
     *
     * @param [type] Query to define which promotions to show to user: &#39;all&#39; - global and personal, &#39;personal&#39; - only personal
     * @return [Response]<[PersonalPromotions]>
     */
    @GET("users/promotions")
    suspend fun getUserPersonalPromotions(
        @retrofit2.http.Query("type") type: kotlin.String,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<PersonalPromotions>

}
