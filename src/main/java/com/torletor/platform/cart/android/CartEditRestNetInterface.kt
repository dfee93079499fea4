/*
 * One Retrofit GET call passes its whole request as a string in the request query parameter.
 * HealthInfo is attached as a Retrofit tag rather than a parameter, and Response exposes the HTTP
 * status.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.EmptyResponseDto
import com.torletor.platform.health.HealthInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface CartEditRestNetInterface {

    @GET("api/rest/")
    suspend fun cartItemClearAdd(
        @Tag healthInfo: HealthInfo,
        @Query("request") request: String
    ): Response<EmptyResponseDto>

}
