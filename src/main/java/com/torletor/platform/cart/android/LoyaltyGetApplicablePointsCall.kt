/*
 * Asks for the loyalty points that can be applied and returns them as a NetworkResult. An
 * argument-free request DTO is sent together with healthInfo, and the reply is unwrapped by
 * resultOrThrow. Anything thrown by the request or by that unwrap lands in one catch path, which
 * logs the error and returns an Error result.
 */
package com.torletor.platform.cart.android

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.android.dto.LoyaltyPointsRequestDto
import com.torletor.platform.cart.android.dto.LoyaltyPointsResponseDto
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.netclient.mappers.toInternetError
import com.torletor.platform.netclient.resultOrThrow
import com.torletor.platform.netcliententity.NetworkResult
import kotlin.coroutines.cancellation.CancellationException

internal class LoyaltyGetApplicablePointsCall(
    private val repository: CartCheckoutRepositoryImpl,
    private val healthInfo: HealthInfo
) {

    suspend operator fun invoke(): NetworkResult<LoyaltyPointsResponseDto, BaseNetworkError> {
        val logger = repository.logger
        return try {
            val requestDto = LoyaltyPointsRequestDto()
            val response =
                repository.netJrpcInterface.requestLoyaltyPoints(healthInfo, requestDto)
                    .resultOrThrow("loyaltyGetAppliablePoints")

            NetworkResult.Success(
                data = response,
                traceId = null
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            logger.logError(e, null)
            NetworkResult.Error(
                data = null,
                error = e.toInternetError(),
                originalThrowable = e,
                traceId = null
            )
        }
    }
}
