/*
 * Retrofit call that posts the sent-tips body to /jrpc. HealthInfo is attached as a request tag
 * that interceptors can read, not as body content.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.velrovio.UserSentTipsRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface TipsJrpcNetInterface {

    @POST("/jrpc")
    suspend fun userSentTips(
        @Tag healthInfo: HealthInfo,
        @Body body: UserSentTipsRequestDto
    ): JrpcResponseDto<EmptyResponse>
}
