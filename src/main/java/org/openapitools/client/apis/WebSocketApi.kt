package org.openapitools.client.apis

import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.GetAnonymousTokenByDeviceIdResponse

import retrofit2.Response
import retrofit2.http.POST

/**
 * No body or parameters are declared, so this POST is empty. A 400, 401 or 500 is returned in the
 * Response rather than thrown.
 */
interface WebSocketApi {
    /**
     * Получить анонимный токен
     *
     * 
     * Responses:
     *  - 200: Токен получен
     *  - 400: Некорректный запрос
     *  - 401: Ошибка аутентификации
     *  - 500: Ошибка сервера
     *
     * @return [Response]<[GetAnonymousTokenByDeviceIdResponse]>
     */
    @POST("ws/get-anonymous-token-by-device-id")
    suspend fun getWsAnonymousTokenByDeviceId(
        @retrofit2.http.Tag apiOptions: ApiOptions?
    ): Response<GetAnonymousTokenByDeviceIdResponse>

}
