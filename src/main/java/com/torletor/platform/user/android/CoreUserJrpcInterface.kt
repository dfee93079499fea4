/*
 * Retrofit definition of one POST to /jrpc whose body is a RefferalPromocodeRequestDto. HealthInfo
 * is attached as a request tag rather than sent, and the response comes back wrapped in
 * JrpcResponseDto.
 */
package com.torletor.platform.user.android

import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.user.android.dto.RefferalPromocodeRequestDto
import com.torletor.platform.user.dto.RefferalPromocodeResponseDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface CoreUserJrpcInterface {

    @POST("/jrpc")
    suspend fun refferalPromocode(
        @Tag healthInfo: HealthInfo,
        @Body request: RefferalPromocodeRequestDto
    ): JrpcResponseDto<RefferalPromocodeResponseDto>
}
