/*
 * Saves the buyer's note on the cart order and reports only success or failure, as a NetworkResult
 * of Unit. A toggle chooses the route. One route uses the gateway orderApi driven through
 * networkCall. The other JSON-encodes a headed request for netRestInterface and catches errors
 * itself.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.OrderBuyerNoteSaveCartRequestBodyDto
import com.torletor.platform.cart.android.dto.OrderBuyerNoteSaveCartRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import org.openapitools.client.infrastructure.ApiOptions
import org.openapitools.client.models.NoteRequest

@Suppress("TooGenericExceptionCaught")
internal suspend fun sendOrderNoteWithResult(
    impl: CartCheckoutRepositoryImpl,
    comment: String,
    healthInfo: HealthInfo?,
): NetworkResult<Unit, BaseNetworkError> {
    val logger = impl.logger
    val togglesRepository = impl.togglesRepository

    return if (togglesRepository.isGatewayOrderBuyerNoteSaveCart()) {
        networkCall(
            apiCall = { impl.orderApi.orderNote(NoteRequest(comment), ApiOptions("CH")) },
            convert = { },
            logger = logger,
            null,
        )
    } else {
        // This is built outside the try, so a failure while building the header or body reaches
        // the caller as an exception rather than as an Error result.
        val dto = OrderBuyerNoteSaveCartRequestDto(
            head = RestHeaderFactory.buildRestHeader("OrderBuyerNoteSaveCart", impl.netClientConfig, togglesRepository),
            body = OrderBuyerNoteSaveCartRequestBodyDto(comment),
        )

        try {
            val response = impl
                .netRestInterface
                .orderBuyerNoteSaveCart(healthInfo, Json.encodeToString(OrderBuyerNoteSaveCartRequestDto.serializer(), dto))

            // Success rests only on the call returning without throwing.
            NetworkResult.Success(Unit, healthInfo?.traceId)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            logger.logError(t)
            NetworkResult.Error(t.toInternetError(), t, healthInfo?.traceId)
        }
    }
}
