/*
 * Declares the cart's Retrofit suspend calls for multi-item adds, delivery intervals for editing,
 * pickup, loyalty points and a payment binding. Every call posts its DTO body to the same /jrpc
 * path, so the body alone decides which server operation runs. Results come back inside
 * JrpcResponseDto, and each call sets its own payload type.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemMultiAddRequestDto
import com.torletor.platform.cart.android.dto.CartItemMultiAddResponseDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalListForEditRequestDto
import com.torletor.platform.cart.android.dto.DeliveryIntervalListForEditResponseDto
import com.torletor.platform.cart.android.dto.LoyaltyPointsApplyRequestDto
import com.torletor.platform.cart.android.dto.LoyaltyPointsCancelRequestDto
import com.torletor.platform.cart.android.dto.LoyaltyPointsRequestDto
import com.torletor.platform.cart.android.dto.LoyaltyPointsResponseDto
import com.torletor.platform.cart.android.dto.OrderPickupTakeRequestDto
import com.torletor.platform.cart.android.dto.OrderPickupTakeResponseDto
import com.torletor.platform.cart.android.dto.PaymentBindingTaldavelRequestDto
import com.torletor.platform.cart.android.dto.PaymentBindingTaldavelResponseDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag

/**
 * Every call must run from a coroutine because each is a suspend function. Only
 * requestLoyaltyPoints carries a HealthInfo request tag. The loyalty apply and cancel calls return
 * EmptyResponse, so their outcome comes only from the wrapper.
 */
interface CartJrpcNetInterface {

    @POST("/jrpc")
    suspend fun bindingCardWithTaldaVel(
        @Body request: PaymentBindingTaldavelRequestDto
    ): JrpcResponseDto<PaymentBindingTaldavelResponseDto>

    @POST("/jrpc")
    suspend fun cartItemMultiAdd(
        @Body request: CartItemMultiAddRequestDto
    ): JrpcResponseDto<CartItemMultiAddResponseDto>

    @POST("/jrpc")
    suspend fun deliveryIntervalListForEdit(
        @Body request: DeliveryIntervalListForEditRequestDto
    ): JrpcResponseDto<DeliveryIntervalListForEditResponseDto>

    @POST("/jrpc")
    suspend fun orderPickupDto(
        @Body serviceStandDto: OrderPickupTakeRequestDto
    ): JrpcResponseDto<OrderPickupTakeResponseDto>

    /**
     * Запрос на получение информации по лояльности
     * */
    @POST("/jrpc")
    suspend fun requestLoyaltyPoints(
        @Tag healthInfo: HealthInfo,
        @Body request: LoyaltyPointsRequestDto
    ): JrpcResponseDto<LoyaltyPointsResponseDto>

    /**
     * Позволение/отклонение пользователем начислить/потратить баллы за текущий заказ
     * */
    @POST("/jrpc")
    suspend fun requestLoyaltyPointsApply(
        @Body request: LoyaltyPointsApplyRequestDto
    ): JrpcResponseDto<EmptyResponse>

    /**
     * Отмена списания/начисления
     * */
    @POST("/jrpc")
    suspend fun requestLoyaltyPointsCancel(
        @Body request: LoyaltyPointsCancelRequestDto
    ): JrpcResponseDto<EmptyResponse>
}
