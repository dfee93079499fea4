/*
 * Declares the Retrofit calls for cart, order, payment and delivery interval operations. Every
 * call is a GET to api/rest/ and differs only by the request query string, so that string alone
 * picks the server operation. A HealthInfo argument is attached to the outgoing request as a tag
 * keyed by its type. Calls returning Response leave non-2xx statuses for the caller to check;
 * calls returning a bare DTO throw HttpException instead.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartClearResponseDto
import com.torletor.platform.cart.android.dto.CartModifyResponseDto
import com.torletor.platform.cart.android.dto.CartPromocodeAddResponseDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalSyncedResponseDto
import com.torletor.platform.cart.android.dto.EmptyResponseDto
import com.torletor.platform.cart.android.dto.OrderAddResponseDto
import com.torletor.platform.cart.android.dto.OrderBuyerNoteSaveCartResponseDto
import com.torletor.platform.cart.android.dto.PaymentBindingAddResponseDto
import com.torletor.platform.cart.android.dto.PaymentTypeSearchResponseDto
import com.torletor.platform.cart.android.dto.ResponseLookupResponseDto
import com.torletor.platform.health.HealthInfo
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Tag

interface CartRestNetInterface {

    /**
     * Returns Response so a failed modify can be read from its status and error body rather than
     * caught as an exception.
     */
    @GET("api/rest/")
    suspend fun cartModify(@Tag healthInfo: HealthInfo?, @Query("request") query: String): Response<CartModifyResponseDto>

    /**
     * Unlike the other promocode calls, this one takes no HealthInfo tag.
     */
    @GET("api/rest/")
    suspend fun cartPromocodeDelete(@Query("request") query: String): EmptyResponseDto

    @GET("api/rest/")
    suspend fun cartPromocodeAdd(@Tag healthInfo: HealthInfo?, @Query("request") query: String): CartPromocodeAddResponseDto

    @GET("api/rest/")
    suspend fun orderAdd(@Tag healthInfo: HealthInfo?, @Query("request") query: String): OrderAddResponseDto

    @GET("api/rest/")
    suspend fun orderBuyerNoteSaveCart(
        @Tag healthInfo: HealthInfo?,
        @Query("request") query: String
    ): Response<OrderBuyerNoteSaveCartResponseDto>

    /**
     * HealthInfo is non-null here and in the two payment calls below, so these calls always carry
     * a tag.
     */
    @GET("api/rest/")
    suspend fun paymentTypeSaveDefault(@Tag healthInfo: HealthInfo, @Query("request") query: String): EmptyResponseDto

    @GET("api/rest/")
    suspend fun paymentTypeSearch(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): PaymentTypeSearchResponseDto

    @GET("api/rest/")
    suspend fun paymentBindingAdd(
        @Tag healthInfo: HealthInfo,
        @Query("request") query: String,
    ): PaymentBindingAddResponseDto

    /**
     * With no declared return type the call yields Unit and the body is ignored, though a non-2xx
     * status still throws.
     */
    @Suppress("FunctionMinLength")
    @GET("api/rest/")
    suspend fun paymentBindingRemove(@Tag healthInfo: HealthInfo?, @Query("request") query: String)

    @GET("api/rest/")
    suspend fun orderModify(@Tag healthInfo: HealthInfo?, @Query("request") query: String): EmptyResponseDto

    /**
     * Response<Unit> reports only the status of the cancel and parses no body.
     */
    @GET("api/rest/")
    suspend fun orderCancel(@Query("request") query: String): Response<Unit>

    @GET("api/rest/")
    suspend fun orderPaymentTypeChange(
        @Tag healthInfo: HealthInfo?,
        @Query("request") query: String,
    ): Response<EmptyResponseDto>

    @Suppress("FunctionMinLength")
    @GET("api/rest/")
    suspend fun userAddressDeliveryIntervalSearchSynced(
        @Tag healthInfo: HealthInfo?,
        @Query("request") query: String,
    ): Response<DeliveryIntervalSyncedResponseDto>

    @Suppress("FunctionMinLength")
    @GET("api/rest/")
    suspend fun cartClear(@Tag healthInfo: HealthInfo?, @Query("request") query: String): CartClearResponseDto

    @Suppress("FunctionMinLength")
    @GET("api/rest/")
    suspend fun responseLookup(@Query("request") query: String): ResponseLookupResponseDto
}
