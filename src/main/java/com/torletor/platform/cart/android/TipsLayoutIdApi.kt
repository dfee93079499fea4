/*
 * Retrofit call to /v1/order/staff. It returns the raw Response, so the caller must check the HTTP
 * status and the body itself.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.velrovio.VelroVioLayoutIdParamDto
import com.torletor.platform.cart.android.dto.velrovio.LayoutsIdResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TipsLayoutIdApi {

    @POST("/v1/order/staff")
    suspend fun getLayoutsIdVelroVio(@Body body: VelroVioLayoutIdParamDto): Response<LayoutsIdResponseDto>
}
