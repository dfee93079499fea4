/*
 * Declares the Retrofit calls for order and cart lookups, cart item add, modify and delete, order
 * hiding, order repeat and promocodes. All of them are GETs to api/rest/ that are chosen by the
 * request query string and tagged with HealthInfo. Most wrap their result in Response so callers
 * check the status themselves. The two promocode calls return the DTO directly and throw
 * HttpException on a non-2xx status.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemResponseDto
import com.torletor.platform.cart.android.dto.CartPromocodeAddResponseDto
import com.torletor.platform.cart.android.dto.EmptyResponseDto
import com.torletor.platform.cart.android.dto.OrderLookupResponseDto
import com.torletor.platform.cart.android.dto.OrderRepeatResponseDto
import com.torletor.platform.cart.android.dto.lookup.CartLookupResponseDto
import com.torletor.platform.health.HealthInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface CoreCartNetInterface {

    @GET("api/rest/")
    suspend fun orderLookup(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): Response<OrderLookupResponseDto>

    /**
     * The three item calls share CartItemResponseDto, whose body CartItemDeleteMapper converts to
     * domain form.
     */
    @GET("api/rest/")
    suspend fun deleteCartItem(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): Response<CartItemResponseDto>

    @GET("api/rest/")
    suspend fun cartLookup(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): Response<CartLookupResponseDto>

    /**
     * Response<Unit> reports only the status of hiding an order.
     */
    @GET("api/rest/")
    suspend fun hideOrder(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): Response<Unit>

    @GET("api/rest/")
    suspend fun cartFromOrderAdd(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): Response<OrderRepeatResponseDto>

    /**
     * Only these two promocode calls accept a nullable HealthInfo tag.
     */
    @GET("api/rest/")
    suspend fun cartPromocodeAdd(@Tag healthInfo: HealthInfo?, @Query("request") query: String): CartPromocodeAddResponseDto

    @GET("api/rest/")
    suspend fun cartPromocodeDelete(@Tag healthInfo: HealthInfo?, @Query("request") query: String): EmptyResponseDto

    @GET("api/rest/")
    suspend fun addCartItem(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): Response<CartItemResponseDto>

    @GET("api/rest/")
    suspend fun modifyCartItem(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): Response<CartItemResponseDto>
}
