/*
 * Declares Retrofit suspend calls for editing an existing order: an edit, a limit query and an
 * items update. Each call posts its DTO body to the same /jrpc path, so the body alone decides
 * which server operation runs. Each answer comes back inside a JrpcResponseDto wrapper.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.edit.order.OrderEditRequestDto
import com.torletor.platform.cart.android.dto.edit.order.OrderEditResponseDto
import com.torletor.platform.cart.android.dto.edit.order.OrderUpdateGetLimitRequestDto
import com.torletor.platform.cart.android.dto.edit.order.OrderUpdateGetLimitResponseDto
import com.torletor.platform.cart.android.dto.edit.order.OrderUpdateItemsRequestDto
import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import retrofit2.http.Body
import retrofit2.http.POST

interface CartEditJrpcNetInterface {

    @POST("/jrpc")
    suspend fun orderEdit(
        @Body request: OrderEditRequestDto
    ): JrpcResponseDto<OrderEditResponseDto>

    @POST("/jrpc")
    suspend fun orderUpdateGetLimit(
        @Body request: OrderUpdateGetLimitRequestDto
    ): JrpcResponseDto<OrderUpdateGetLimitResponseDto>

    /**
     * The payload type is EmptyResponse, so the caller learns the outcome only from the
     * JrpcResponseDto wrapper, not from returned data.
     */
    @POST("/jrpc")
    suspend fun orderUpdateItems(
        @Body request: OrderUpdateItemsRequestDto
    ): JrpcResponseDto<EmptyResponse>

}
