package com.gateway.api.v2.api

import com.gateway.api.v2.infrastructure.ApiOptions
import com.gateway.api.v2.model.CancelRequest
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Tag

/* 
* Пополнить тип ApiOption и в параметрах функции не указывать @Tag
 * */
interface OrderApi {
    /**
     * Отмена заказа
     *
     * @param orderId ID заказа, который нужно отменить. (required)
     * @param cancelRequest  (required)
     */
    @POST("orders/{orderId}/cancel")
    suspend fun postOrdersCancel(
        @Path("orderId") orderId: kotlin.String,
        @retrofit2.http.Body cancelRequest: CancelRequest,
        @Tag apiOptions : ApiOptions = ApiOptions()
    ): Response<Unit>
}
