/*
 * Sends one request that applies a given number of loyalty points and wraps the reply in a
 * NetworkResult. invoke builds the request DTO from appliablePoints, sends it through
 * repository.netJrpcInterface, and tags both the success and the error result with the health
 * trace id.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.LoyaltyPointsApplyParamsDto
import com.torletor.platform.cart.android.dto.LoyaltyPointsApplyRequestDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.wrapper.EmptyResponse
import com.torletor.platform.netclient.wrapper.JrpcResponseDto
import com.torletor.platform.netcliententity.NetworkResult
import java.math.BigDecimal
import kotlin.coroutines.cancellation.CancellationException

internal class LoyaltyApplyPointsCall(
    private val repository: CartCheckoutRepositoryImpl,
    private val healthInfo: HealthInfo?,
    private val appliablePoints: BigDecimal
) {

    /**
     * Every Throwable but coroutine cancellation is logged and returned as
     * NetworkResult.Error instead of being rethrown.
     */
    suspend operator fun invoke(): NetworkResult<JrpcResponseDto<EmptyResponse>, BaseNetworkError> {
        val logger = repository.logger
        return try {
            val requestDto = LoyaltyPointsApplyRequestDto(
                params = LoyaltyPointsApplyParamsDto(
                    points = appliablePoints
                )
            )
            // healthInfo is not sent with this request; it only supplies the trace id on the
            // result.
            val response = repository.netJrpcInterface.requestLoyaltyPointsApply(requestDto)

            NetworkResult.Success(
                data = response,
                traceId = healthInfo?.traceId
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.logError(e, null)
            NetworkResult.Error(
                data = null,
                error = e.toInternetError(),
                originalThrowable = e,
                traceId = healthInfo?.traceId
            )
        }
    }
}
