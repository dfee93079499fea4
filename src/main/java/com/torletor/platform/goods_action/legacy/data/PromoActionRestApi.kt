/*
 * Retrofit interface with one GET to api/rest/, sending the serialized JSON request in the
 * "request" query parameter.
 */
package com.torletor.platform.goods_action.legacy.data

import com.torletor.platform.goods_action.legacy.data.dto.PromoActionSearchResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

interface PromoActionRestApi {

    @GET("api/rest/")
    suspend fun promoactionSearch(@Query("request") query: String): PromoActionSearchResponseDto

}
