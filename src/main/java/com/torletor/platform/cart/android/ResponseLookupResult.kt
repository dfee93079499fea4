/*
 * Fetches the orders tied to a pending request key and maps them to LookupOrder values inside a
 * NetworkResult. A toggle picks the route. The gateway route hands both the call and the
 * conversion to networkCall. The other route posts a JSON-encoded request through netRestInterface
 * and handles its own errors. healthInfo is used only on that second route, to attach a trace id.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.ResponseLookupRequestBodyDto
import com.torletor.platform.cart.android.dto.ResponseLookupRequestDto
import com.torletor.platform.cart.entity.LookupOrder
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

@Suppress("TooGenericExceptionCaught")
internal suspend fun responseLookupResult(
    impl: CartCheckoutRepositoryImpl,
    healthInfo: HealthInfo?,
    pendingRequestKey: String,
): NetworkResult<List<LookupOrder>, BaseNetworkError> {
    val logger = impl.logger
    val togglesRepository = impl.togglesRepository

    // The toggle is read on every call, so the route can change from one lookup to the next.
    return if (togglesRepository.isGatewayResponseLookup()) {
        networkCall(
            apiCall = { fetchOrderResponse(impl, pendingRequestKey) },
            convert = { response -> response.toLookupOrders() },
            logger = logger,
            null,
        )
    } else {
        try {
            val dto = ResponseLookupRequestDto(
                head = RestHeaderFactory.buildRestHeader("ResponseLookup", impl.netClientConfig, togglesRepository),
                body = ResponseLookupRequestBodyDto(pendingRequestKey),
            )

            // The headed DTO is encoded to a JSON string before sending, and only the nested
            // response field of the reply body is kept.
            val response = impl
                .netRestInterface
                .responseLookup(Json.encodeToString(ResponseLookupRequestDto.serializer(), dto))
                .body.response

            // If the response, its body or its order list is null, this yields an empty list,
            // which still returns as Success and not as Error.
            val orders = response
                ?.body
                ?.orderList
                ?.map {
                    LookupOrder(
                        it.paymentStatusCode,
                        it.paymentUrl,
                        it.id,
                        it.paySum,
                        it.deliveryIsNewInterval,
                    )
                } ?: emptyList()

            NetworkResult.Success(orders, healthInfo?.traceId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logger.logError(t)
            // Any other failure is logged and mapped to an internet error, keeping the original
            // throwable and the trace id, which is null when healthInfo is null.
            NetworkResult.Error(t.toInternetError(), t, healthInfo?.traceId)
        }
    }
}
