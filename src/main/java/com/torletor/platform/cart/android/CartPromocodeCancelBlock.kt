/*
 * Cancels the cart promocode through either the gateway or the REST service, chosen by a toggle.
 * The gateway path runs networkCall with cartPromoCodeCancelRequest and cartPromoCodeCancelResult.
 * The REST path serializes a request whose header names CartPromocodeDelete and sends the JSON to
 * cartPromocodeDelete.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.CartPromocodeCancelRequestDto
import com.torletor.platform.cart.android.dto.EmptyResponseDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException

/**
 * Отмена промокода корзины.
 *
 * При включенном тоггле вызов идет через gateway, иначе через REST-сервис `CartPromocodeDelete`.
 */
internal suspend fun CartCheckoutRepositoryImpl.cartPromocodeCancelBlock(
    healthInfo: HealthInfo?,
): NetworkResult<Unit, BaseNetworkError> {
    // The properties are copied into locals that shadow them, so both branches use the same logger
    // and toggles repository for the whole call.
    val logger = logger
    val togglesRepository = togglesRepository

    // Gateway-ветка.
    if (togglesRepository.isGatewayCartPromocodeDelete()) {
        return networkCall(
            apiCall = { cartPromoCodeCancelRequest() },
            convert = ::cartPromoCodeCancelResult,
            logger = logger,
            null,
        )
    }

    // REST-ветка.
    return try {
        val requestDto = CartPromocodeCancelRequestDto(
            head = RestHeaderFactory.buildRestHeader(
                methodName = "CartPromocodeDelete",
                netClientConfig = netClientConfig,
                togglesRepository = togglesRepository,
            ),
        )
        val requestBody = Json.encodeToString(
            CartPromocodeCancelRequestDto.serializer(),
            requestDto,
        )

        // Пустой ответ считаем успешной отменой промокода.
        val response: EmptyResponseDto = netRestInterface.cartPromocodeDelete(requestBody)
        // Unlike the REST path for clearing the cart, this one does not send healthInfo with the
        // request. Here it only supplies the trace id, which is null when healthInfo is null.
        NetworkResult.Success(
            data = Unit,
            traceId = healthInfo?.traceId,
        )
    } catch (e: CancellationException) {
        // Rethrown ahead of the Throwable catch so that cancellation is not turned into an error
        // result.
        throw e
    } catch (throwable: Throwable) {
        // Any other failure, including a JSON encoding error, is logged and mapped through
        // toInternetError, and the original throwable is kept in the result.
        logger.logError(throwable, null)
        NetworkResult.Error(
            error = throwable.toInternetError(),
            originalThrowable = throwable,
            traceId = healthInfo?.traceId,
        )
    }
}
