/*
 * Places a checkout order and returns the pending request key that the server sends back. A toggle
 * read on every call picks the transport. The gateway path passes an OrderAddCall to networkCall,
 * which keeps only the response's pendingRequestKey. The legacy path builds a REST header and a
 * body DTO, serializes them to JSON and posts them through netRestInterface, then folds the
 * outcome into a NetworkResult. Failures are logged and mapped to an internet error, with the
 * caller's trace id attached.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.OrderAddRequestBodyDto
import com.torletor.platform.cart.android.dto.OrderAddRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.models.OrderAddResponse

internal suspend fun CartCheckoutRepositoryImpl.orderAddAction(
    info: HealthInfo?,
    paymentTypeId: String,
    paymentBindingId: String,
    paymentSuccessUrl: String,
    paymentCancelUrl: String,
    deliveryIntervalId: String,
    canAcceptEarly: Boolean
): NetworkResult<String, BaseNetworkError> {
    return if (togglesRepository.isGatewayOrderAdd()) {
        networkCall(
            OrderAddCall(
                this,
                paymentTypeId,
                paymentBindingId,
                paymentSuccessUrl,
                paymentCancelUrl,
                deliveryIntervalId,
                canAcceptEarly
            )::invoke,
            { response: OrderAddResponse -> response.pendingRequestKey },
            logger,
            null
        )
    } else {
        // runCatching also catches CancellationException, so onFailure rethrows it to keep
        // coroutine cancellation working. Because fold is inline, the return inside onFailure
        // exits orderAddAction itself.
        runCatching {
            val header = RestHeaderFactory.buildRestHeader(
                "OrderAdd",
                netClientConfig,
                togglesRepository
            )

            // The sixth argument is fixed to true, while every other field comes straight from the
            // caller.
            val body = OrderAddRequestBodyDto(
                paymentTypeId,
                paymentBindingId,
                paymentSuccessUrl,
                paymentCancelUrl,
                deliveryIntervalId,
                true,
                canAcceptEarly
            )

            val request = OrderAddRequestDto(header, body)
            val requestBody = Json.encodeToString(OrderAddRequestDto.serializer(), request)
            val orderAddResult = netRestInterface.orderAdd(info, requestBody)
            // A null key becomes an empty string, so a Success here does not guarantee a non-empty
            // key.
            val pendingRequestKey = orderAddResult.body.pendingRequestKey.orEmpty()
            pendingRequestKey
        }.fold(
            onSuccess = { pendingRequestKey ->
                NetworkResult.Success(pendingRequestKey, info?.traceId)
            },
            onFailure = { throwable ->
                if (throwable is CancellationException) throw throwable
                logger.logError(throwable, null)
                return NetworkResult.Error(throwable.toInternetError(), throwable, info?.traceId)
            }
        )
    }
}
