/*
 * Resets the stored discount info to a zero discount, then clears the cart through either the
 * gateway API or the REST service, depending on a toggle. The gateway path passes cartClearRequest
 * and cartClearResult to networkCall. The REST path serializes a headed DTO and sends it to
 * cartClear with healthInfo.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.CartClearResponseDto
import com.torletor.platform.cart.android.dto.edit.order.CartItemClearAddRequestDto
import com.torletor.platform.entity.availablediscountsinfo.DiscountsInfo
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.networkCall
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.RestHeaderFactory
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.serialization.json.Json
import kotlin.coroutines.cancellation.CancellationException
import java.math.BigDecimal

internal suspend fun CartCheckoutRepositoryImpl.cartClearBlock(
    healthInfo: HealthInfo?,
): NetworkResult<Unit, BaseNetworkError> {
    val currentLogger = this.logger
    val currentTogglesRepository = this.togglesRepository
    // Перед очисткой корзины сбрасываем информацию о скидках.
    availableDiscountsRepository.setDiscountsInfo(DiscountsInfo(discountValue = BigDecimal.ZERO))
    // When the toggle is on, the REST code below is skipped and healthInfo is not passed on. The
    // discount reset above runs on both paths.
    if (currentTogglesRepository.isGatewayCartItemClearAdd()) {
        return networkCall(
            apiCall = { cartClearRequest() },
            convert = ::cartClearResult,
            logger = currentLogger,
            null,
        )
    }

    return try {
        val requestDto = CartItemClearAddRequestDto(
            head = RestHeaderFactory.buildRestHeader(
                methodName = "CartItemClearAdd",
                netClientConfig = netClientConfig,
                togglesRepository = currentTogglesRepository,
            ),
        )
        val requestBody = Json.encodeToString(
            CartItemClearAddRequestDto.serializer(),
            requestDto,
        )

        val response: CartClearResponseDto = netRestInterface.cartClear(
            healthInfo = healthInfo,
            query = requestBody,
        )

        // Success is reported as soon as cartClear returns without throwing, and the response is
        // not inspected. The trace id is null when healthInfo is null.
        NetworkResult.Success(
            data = Unit,
            traceId = healthInfo?.traceId,
        )
    } catch (e: CancellationException) {
        // Rethrown before the Throwable catch so that coroutine cancellation propagates instead of
        // becoming an error result.
        throw e
    } catch (throwable: Throwable) {
        currentLogger.logError(throwable, null)
        NetworkResult.Error(
            error = throwable.toInternetError(),
            originalThrowable = throwable,
            traceId = healthInfo?.traceId,
        )
    }
}
