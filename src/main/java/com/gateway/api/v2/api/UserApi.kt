package com.gateway.api.v2.api

import com.gateway.api.v2.infrastructure.ApiOptions
import com.gateway.api.v2.model.OrderDetailResponse
import com.gateway.api.v2.model.OrderListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Tag

/* 
* Пополнить тип ApiOption и в параметрах функции не указывать @Tag
 * */



interface UserApi {
    /**
     * Получение деталей заказа
     *
     * @param orderId ID заказа для получения деталей. (required)
     */
    @GET("users/order/{orderId}")
    suspend fun getUsersOrderDetail(
        @Path("orderId") orderId: kotlin.String,
        @Tag apiOptions : ApiOptions
    ): Response<OrderDetailResponse>
    /**
     * Получение списка заказов пользователя
     *
     * @param type Тип заказа для фильтрации (доставка или самовывоз) (required)
     * @param limit Количество заказов на страницу (optional)
     * @param page Текущая страница (optional)
     * @param filter Фильтрация заказов (по включению текущего пользователя или владельца) (optional)
     */
    @GET("users/order/list")
    suspend fun getUsersOrderList(
        @retrofit2.http.Query("type") type: TypeGetUsersOrderList? = null,
        @retrofit2.http.Query("limit") limit: kotlin.Int?,
        @retrofit2.http.Query("page") page: kotlin.Int?,
        @retrofit2.http.Query("filter") filter: FilterGetUsersOrderList? = null,
        @Tag apiOptions: ApiOptions = ApiOptions()
    ): Response<OrderListResponse>

    /**
     * Values for the "filter" query; a null filter leaves the parameter out of the URL.
     */
    enum class FilterGetUsersOrderList(val value: kotlin.String) {

        OWN(value = "own"),
        ALL(value = "all"),
        THEIRS(value = "theirs");

        // Retrofit turns @Query arguments into text with toString by default, so this sends the
        // lowercase wire value, e.g. OWN becomes "own" rather than the enum name.
        override fun toString(): kotlin.String {
            return value
        }
    }
    enum class TypeGetUsersOrderList(val value: kotlin.String) {

        DELIVERY(value = "delivery"),
        PICKUP(value = "pickup");

        /**
         * As above, the "type" query carries "delivery" or "pickup", never "DELIVERY".
         */
        override fun toString(): kotlin.String {
            return value
        }
    }
}
