/*
 * Retrofit endpoint that POSTs a no-product request to /jrpc and returns the wrapped
 * NoProductionsResponseDto. HealthInfo travels as a Retrofit request tag, visible to interceptors,
 * and is not serialized into the body.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.noproduct.NoPoductactionsRequestDto
import com.torletor.platform.cart.android.dto.noproduct.NoProductionsResponseDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

interface NoProductNetInterface {

    @POST("/jrpc")
    suspend fun requestNoProductions(
        @Tag healthInfo: HealthInfo,
        @Body request: NoPoductactionsRequestDto
    ): JrpcResponseDto<NoProductionsResponseDto>
}
