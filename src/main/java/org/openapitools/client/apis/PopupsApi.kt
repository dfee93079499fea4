/*
 * Wraps two popup endpoints: getPopup fetches the current popup for a timestamp query, and
 * hidePopup posts a HideRequest body with the same timestamp query. Both are suspend calls that
 * return the raw Retrofit Response, so callers check the status code and body themselves. Because
 * the timestamp is non-null, it is always written into the URL.
 */
package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.HideRequest
import org.openapitools.client.models.PopupResponse
import org.openapitools.client.models.SuccessResult
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Tag

@JvmSuppressWildcards
interface PopupsApi {

    /**
     * Получение актуального попапа
     * @return [Response]<[PopupResponse]>
     */
    @GET("popup")
    suspend fun getPopup(@Query("timestamp") timestamp: kotlin.String, @Tag apiOptions: ApiOptions): Response<PopupResponse>

    /**
     * Скрыть существующий попап
     * @param timestamp timestamp
     * @return [Response]<[SuccessResult]>
     */
    @POST("popup/hide")
    suspend fun hidePopup(@Query("timestamp") timestamp: kotlin.String, @Body hideRequest: HideRequest, @Tag apiOptions: ApiOptions): Response<SuccessResult>

}
