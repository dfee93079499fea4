/*
 * Sends a pickup-take confirmation for one order over the cart JSON-RPC interface on the IO
 * dispatcher and reduces the reply to its success flag.
 */
package com.torletor.platform.orderhistory.repository

import com.lansatec.core.coroutine.AppDispatchers
import com.torletor.platform.cart.android.CartJrpcNetInterface
import com.torletor.platform.cart.android.dto.OrderPickupTakeRequestDto
import com.torletor.platform.cart.android.dto.OrderPickupTakeResponseDto
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import kotlinx.coroutines.withContext

/**
 * Репозиторий для запроса на подтверждение взятия заказа
 */
internal class OrderPickupTakeRepository(
    internal val dispatchers: AppDispatchers,
    private val jrpcNetInterface: CartJrpcNetInterface
) {
    suspend fun orderPickupTake(orderId: String): Boolean? = withContext(dispatchers.io) {
        val requestModel = OrderPickupTakeRequestDto(
            params = OrderPickupTakeRequestDto.Params(orderId = orderId)
        )

        val jrpcResponseDto = jrpcNetInterface.orderPickupDto(
            serviceStandDto = requestModel
        ) as JrpcResponseDto<OrderPickupTakeResponseDto>

        // Null when the response has no result or the result has no success value, so callers must
        // handle null apart from false.
        return@withContext jrpcResponseDto.result?.success
    }
}
