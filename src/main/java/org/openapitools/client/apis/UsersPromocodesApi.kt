package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GetUserPromocode200Response

import retrofit2.Response
import retrofit2.http.GET

/**
 * A 400, 401, 404 or 500 response is returned as a normal Response with isSuccessful false, not
 * thrown.
 */
interface UsersPromocodesApi {
    /**
     * Генерация нового промокода
     *
     * 
     * Responses:
     *  - 200: Success
     *  - 400: Bad Request
     *  - 401: Invalid or missed Authorization header
     *  - 404: Not found
     *  - 500: Internal server error
     *
     * @param [type] Обычный или жесткий апдейт если пользователь не сидел на бонусной программе или долго не авторизовывался 
     * @return [Response]<[GetUserPromocode200Response]>
     */
    @GET("users/promocodes/generate")
    suspend fun getUserPromocode(
        @retrofit2.http.Query("type") type: TypeGetUserPromocode,
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<GetUserPromocode200Response>

    /**
     * 
     *
     * Values: HARD_UPDATE,SOFT_UPDATE
     */
    enum class TypeGetUserPromocode(val value: kotlin.String) {
        HARD_UPDATE("hardUpdate"),
        SOFT_UPDATE("softUpdate");

        // Retrofit's default query conversion uses toString, so the type query sends hardUpdate or
        // softUpdate, not the constant name.
        override fun toString(): kotlin.String = value.toString()
    }
    

}
