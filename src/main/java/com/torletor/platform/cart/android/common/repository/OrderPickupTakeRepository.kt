/*
 * Sends a pickup-take request for one order through CartJrpcNetInterface on the IO dispatcher and
 * returns the success flag from the response's result.
 */
package com.torletor.platform.cart.android.common.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.android.CartJrpcNetInterface
import com.torletor.platform.cart.android.dto.OrderPickupTakeRequestDto
import kotlinx.coroutines.withContext

/**
 *  Репозиторий Заказ выдан
 */

class OrderPickupTakeRepository(
    val dispatchers: AppDispatchers,
    private val jrpcNetInterface: CartJrpcNetInterface,
) {

    /**
     * Returns null when the response carries no result, and otherwise its success value. Nothing
     * here catches failures, so any exception from orderPickupDto reaches the caller.
     */
    suspend fun orderPickupTake(orderId: String): Boolean? = withContext(dispatchers.io) {
        val request = OrderPickupTakeRequestDto(OrderPickupTakeRequestDto.Params(orderId))
        val response = jrpcNetInterface.orderPickupDto(request)
        response.result?.success
    }
}
