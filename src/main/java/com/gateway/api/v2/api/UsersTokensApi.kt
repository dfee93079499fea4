package com.gateway.api.v2.api

import com.gateway.api.v2.infrastructure.ApiOptions
import com.gateway.api.v2.model.SuccessResponse
import com.gateway.api.v2.model.TokensRequest
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Tag

/* 
* Пополнить тип ApiOption и в параметрах функции не указывать @Tag
 * */
interface UsersTokensApi {

    /**
     * Сохранение токенов устройства
     *
     * @param tokensRequest  (required)
     */
    @POST("users/tokens")
    suspend fun saveUserTokens(
        @retrofit2.http.Body tokensRequest: TokensRequest,
        @Tag apiOptions : ApiOptions = ApiOptions()
    ): Response<SuccessResponse>
}
